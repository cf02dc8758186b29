/*
 * Modal wait dialog shared through one static instance and driven as a stack. Each pushMessage
 * shows the dialog on first use, raises depth and displays the new message. Each popMessage
 * restores the previous message, and when depth reaches 0 it dismisses the dialog and calls reset.
 * reset drops the instance, so the next getInstance builds a fresh dialog for the activity current
 * at that time. Pushes and pops must be paired.
 */
package fr.pcsoft.wdjava.ui.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.util.Stack;

/**
 * Dialogue d'attente affichant une barre de progression et un message.
 */
public class WaitDialog extends Dialog {

	/**
	 * Shared dialog, null between wait sessions; set by getInstance and cleared by reset.
	 */
	private static WaitDialog instance = null;

	private ProgressBar progressBar = null;
	private TextView messageView = null;

	/** Pile des messages d'attente. */
	Stack<String> messageStack = new Stack<String>();

	/**
	 * Number of pushes not yet popped, and equal to the stack size while the dialog is active.
	 */
	private int depth = 0;

	/**
	 * Owning activity, kept only when the dialog was built from an Activity context. Without one,
	 * pushMessage just resets.
	 */
	private Activity activity = null;

	/** Indique s'il y a un dialogue d'attente (que celui-ci soit actuellement visible ou non) */
	public static final boolean isActive() {
		return instance != null && instance.depth > 0;
	}

	public static WaitDialog getInstance() {
		if (instance == null) {
			instance = new WaitDialog(ActivityProvider.getCurrentActivity());
		}
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting no title must happen before setContentView, which comes last here.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(true);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressParams.setMargins(8, 8, 4, 8);
		layout.addView(progressBar, progressParams);
		messageView = new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		messageParams.setMargins(0, 8, 4, 8);
		layout.addView(messageView, messageParams);
		layout.setPadding(4, 4, 4, 4);
		// Back and outside touches cannot close the dialog, so only popMessage or dismissFor end
		// it.
		setCancelable(false);
		setContentView(layout);

	}

	/**
	 * Closes the dialog only when it is active and belongs to the given activity, so a dialog
	 * owned by another activity stays open.
	 */
	public static void dismissFor(Activity activity) {
		if (WaitDialog.isActive()) {
			if (WaitDialog.getInstance().activity == activity) {
				WaitDialog.getInstance().dismissDialog();
			}
		}
	}

	/** Construit un dialogue d'attente standard pour l'activité donnée. */
	private WaitDialog(Context context) {
		super(context);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	private void dismissDialog() {
		super.dismiss();
		reset();
	}

	/** Définit le message à afficher dans la dialogue d'attente. */
	public final void setMessage(String message, boolean wait) {
		if (isActive()) {
			if (messageView != null) {
				// A non-empty message gets a leading space to separate it from the progress bar;
				// an empty one clears the text.
				messageView.setText(message.equals("") ? "" : " " + message);
				if (wait) {
					UiWaiter.waitShort();
				}
			}
		}
	}

	public void pushMessage(String message, boolean wait) {
		// A missing or finishing activity cannot host the dialog, so the whole session is dropped.
		if (activity != null && !activity.isFinishing()) {

			if (depth == 0) {
				// Dialog.show creates the views through onCreate the first time, so messageView
				// exists before setMessage below.
				show();
			}
			depth++;

			// On the first push the short wait is skipped, because the longer 200 ms wait below
			// covers it.
			setMessage(message, wait && depth > 1);

			messageStack.push(message);

			if (wait && depth == 1) {
				// -20 converts to a 200 ms wait. Example: push "A" shows " A" and waits 200 ms,
				// then push "B" shows " B" with a short wait.
				UiWaiter.sleep(-20);
			}
		} else {
			reset();
		}
	}

	/**
	 * Clears the views, the stack and the shared instance. depth is left as it is, but isActive
	 * still returns false because instance is now null.
	 */
	public void reset() {
		activity = null;
		progressBar = null;
		messageView = null;
		if (messageStack != null) {
			messageStack.clear();
			messageStack = null;
		}
		instance = null;
	}

	/**
	 * Continuing the example: the first pop removes "B" and shows " A" again, and the second pop
	 * brings depth to 0 and dismisses the dialog. Extra pops at depth 0 are ignored.
	 */
	public void popMessage() {
		if (depth > 0) {
			depth--;
			messageStack.pop();
			if (depth > 0) {
				setMessage(messageStack.isEmpty() ? "" : messageStack.peek(), true);
			} else {
				dismissDialog();
			}
		}
	}
}
