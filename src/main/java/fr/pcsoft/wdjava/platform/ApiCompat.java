/*
 * Base of a chain of Android compatibility classes. getInstance reads the device SDK level and
 * returns the most derived subclass whose minimum version the device reaches, or this base class
 * on older devices. Each subclass overrides only the calls its API level adds. Callers go through
 * one object and get one of four things: the native call, a reflection-based substitute, a neutral
 * default (false, 1, null or a no-op), or an UnsupportedApiException naming the version required.
 * The str table is filled once at class load by decode and is read by the reflective paths.
 */
package fr.pcsoft.wdjava.platform;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.codec.DeviceInfo;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.UnsupportedApiException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApiCompat {
/**
 * C'est la version de base, les spécificités doivent etre gérée dans les classes filles 
 */
 
  private static final String[] str;
  private static final ApiCompat instance = null;

  static {
    // Each entry goes through toCharArray and then decode, once, when the class loads; indices 0
    // and 4 serve as log tags, 1 as a field name, 2 as a system service name and 3 as a method
    // name.
    str = (new String[]{
      decode(toCharArray("")),
      decode(toCharArray("")),
      decode(toCharArray("")),
      decode(toCharArray("")),
      decode(toCharArray(""))
    });
  }

  /**
   * Protected: instances come from getInstance or from the version subclasses that call this
   * constructor.
   */
  protected ApiCompat() {
    super();
  }

  public static final ApiCompat getInstance() {
    if(ApiCompat.instance == null) {
      int sdkInt = DeviceInfo.getSdkInt();
      // Checks run from newest to oldest, so the first level the device reaches wins; for example,
      // an SDK level between HONEYCOMB and ICE_CREAM_SANDWICH yields HoneycombCompat, which still
      // inherits every Gingerbread, Froyo and Eclair override.
      return sdkInt >= AndroidVersion.JELLY_BEAN_MR1.getNumero() 
  ? new JellyBeanMr1Compat()
  : sdkInt >= AndroidVersion.JELLY_BEAN.getNumero() 
  ? new JellyBeanCompat()
  : sdkInt >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero() 
  ? new IceCreamSandwichCompat()
  : sdkInt >= AndroidVersion.HONEYCOMB.getNumero() 
  ? new HoneycombCompat()
  : sdkInt >= AndroidVersion.GINGERBREAD.getNumero() 
  ? new GingerbreadCompat()
  : sdkInt >= AndroidVersion.FROYO.getNumero() 
  ? new FroyoCompat()
  : sdkInt >= AndroidVersion.ECLAIR.getNumero() 
  ? new EclairCompat()
  : new ApiCompat();
    }
                                    
    return ApiCompat.instance;
  }

  // Déchiffre une chaîne masquée par un XOR sur une clé de 5 caractères
  private static String decode(char[] in) {
    int i=0;

    for(int l = in.length;l>i;i++) {
      char c = in[i];char c2;

      // The key byte is chosen by position modulo 5, so characters 0 and 5 use the same byte; XOR
      // is its own inverse, so this same loop both masks and unmasks.
      switch(i%5) {
        case 0:
          c2=0x58;
          break;
        case 1:
          c2=0x50;
          break;
        case 2:
          c2=0x21;
          break;
        case 3:
          c2=0x7f;
          break;
        default:
          c2=0x1;
          break;
      }

      in[i] = (char)(c ^ c2);
    }

    // The array from toCharArray is overwritten in place, then the result is interned so equal
    // strings share one instance.
    return new String(in).intern();
  }

  private static char[] toCharArray(String in) {
    char[] out = in.toCharArray();
    // A single-character input gets an extra XOR with the key's last byte before decode; longer
    // inputs pass through unchanged.
    if(out.length == 1) 
      out[0]=(char)(out[0]^0x1);
    return out;
  }

  /**
   * This level has no way to query scrolling, so both directions report false until
   * IceCreamSandwichCompat forwards them to View.
   */
  public boolean canScrollHorizontally(View pView, int pDirection) {
    return false;
  }

  public boolean canScrollVertically(View pView, int pDirection) {
    return false;
  }

  /**
   * Both layout transition calls are no-ops below HoneycombCompat, which installs or removes a
   * LayoutTransition.
   */
  public void disableLayoutTransition(ViewGroup pView) {

  }

  public void enableLayoutTransition(ViewGroup pView) {

  }

  public android.graphics.drawable.Drawable getSeekBarThumb(android.widget.SeekBar pView) {
    android.graphics.drawable.Drawable result = null;

    try {
      // Reads AbsSeekBar's private field, named by str[1], through reflection; a missing field, an
      // access error or a bad cast is logged and null is returned, and JellyBeanCompat uses the
      // public getter instead.
      Field f = android.widget.AbsSeekBar.class.getDeclaredField(ApiCompat.str[1]);
      f.setAccessible(true);
      result = (android.graphics.drawable.Drawable)f.get(pView);
    }
    catch (Exception ex) {
      DebugLog.logException(ApiCompat.str[0],ex);
    }

    return result;
  }

  /**
   * Null tells callers no external cache directory is available; FroyoCompat returns the context's
   * real one.
   */
  public java.io.File getExternalCacheDir(android.content.Context pContext) {
    // La méthode n'existe pas dans cette version de l'API
    return null;
  }

  /**
   * Callers must catch UnsupportedApiException; it carries HONEYCOMB, the first level where
   * HoneycombCompat implements the call.
   */
  public int getLayerType(android.view.View pView) throws UnsupportedApiException {
    // Dans cette version de l'API, la méthode n'existe pas...
    throw new UnsupportedApiException(AndroidVersion.HONEYCOMB);
  }

  public String getNativeLibraryDir() throws UnsupportedApiException {
    // Dans cette version de l'API, la méthode n'existe pas...
    throw new UnsupportedApiException(AndroidVersion.GINGERBREAD);
  }

  /**
   * Without multi-touch support, every event counts as exactly one pointer.
   */
  public int getPointerCount(MotionEvent pEvent) {
    return 1;
  }

  /**
   * Uses the DisplayMetrics of the current activity's default display; the decoration flag is
   * ignored here, and with no current activity the point stays at 0,0.
   */
  public Point getScreenSize(boolean pWithDecorations) {
		Point p=new Point();

		Activity fenetre= ActivityProvider.getCurrentActivity();
		if(fenetre!=null) {
			DisplayMetrics dm=new DisplayMetrics();
			fenetre.getWindowManager().getDefaultDisplay().getMetrics(dm);
			p.x=dm.widthPixels;
			p.y=dm.heightPixels;
		}

		return p;
	}

  /**
   * The Resources argument is ignored here; EclairCompat passes it to the resource-aware
   * newDrawable.
   */
  public android.graphics.drawable.Drawable newDrawable(android.graphics.drawable.Drawable.ConstantState pDrawable, android.content.res.Resources pResources) {
		return pDrawable.newDrawable();
	}

  public void setFinishOnTouchOutside(Activity pView, boolean pValue) {

  }

  public void setInMutable(android.graphics.BitmapFactory.Options pOptions, boolean pInMutable) throws UnsupportedApiException {
    // Dans cette version de l'API, la méthode n'existe pas...
    throw new UnsupportedApiException(AndroidVersion.HONEYCOMB);
  }

  /**
   * Sets the default output format and audio and video encoders; FroyoCompat replaces all three
   * with one high-quality CamcorderProfile.
   */
  public void configureRecorder(android.media.MediaRecorder pMediaRecorder) {
    pMediaRecorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.DEFAULT);
    pMediaRecorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.DEFAULT);
    pMediaRecorder.setVideoEncoder(android.media.MediaRecorder.VideoEncoder.DEFAULT);
  }

  /**
   * Plain execute; HoneycombCompat sends tasks to the thread pool executor instead.
   */
  public <T> void executeTask(android.os.AsyncTask pTask, T... pParams) {
    pTask.execute(pParams);
  }

  public void setLayerType(android.view.View pView, int pType, android.graphics.Paint pPaint) throws UnsupportedApiException {
    // Dans cette version de l'API, la méthode n'existe pas...
    throw new UnsupportedApiException(AndroidVersion.HONEYCOMB);
  }

  /**
   * Boolean plugin switch; FroyoCompat maps it to PluginState values.
   */
  public void setPluginsEnabled(android.webkit.WebSettings pWebSettings, boolean pPluginsEnabled) {
    pWebSettings.setPluginsEnabled(pPluginsEnabled);
  }

  public void startForeground(android.app.Service pService, int pCode, android.app.Notification pNotification) {
    // Dans cette version de l'API, la méthode n'existe pas...
    // -> On utilise cependant ON_GOING pour simuler...
    try {
      // Looks up a Service method named by str[3] that takes one boolean and calls it with true;
      // if the lookup or call fails, the error is logged and no notification is posted.
      Method m=android.app.Service.class.getMethod(ApiCompat.str[3],boolean.class);
      m.invoke(pService,true);
    }
    catch(Exception ex) {
      DebugLog.logException(ApiCompat.str[4],ex);
      return;
    }
    // Reached only after the reflective call succeeds; the notification is marked ongoing and
    // posted under pCode, the id stopForeground later cancels, and a null manager skips the post.
    NotificationManager notificationManager=(NotificationManager)WDAppManager.getContext().getSystemService(ApiCompat.str[2]);
    if(notificationManager!=null) {
      // The caller's Notification object is modified in place.
      pNotification.flags |= android.app.Notification.FLAG_ONGOING_EVENT;
      notificationManager.notify(pCode,pNotification);
    }
  }

  public void stopForeground(android.app.Service pService, int pCode) {
    // Dans cette version de l'API, la méthode n'existe pas...
    // -> On utilise cependant ON_GOING pour simuler...
    try {
      // Mirrors startForeground: the same reflective call with false, then the notification posted
      // under pCode is cancelled.
      Method m=android.app.Service.class.getMethod(ApiCompat.str[3],boolean.class);
      m.invoke(pService,false);
    }
    catch(Exception ex) {
      DebugLog.logException(ApiCompat.str[4],ex);
      return;
    }
    NotificationManager notificationManager=(NotificationManager)WDAppManager.getContext().getSystemService(ApiCompat.str[2]);
    if(notificationManager!=null) {
      notificationManager.cancel(pCode);
    }
  }
}
