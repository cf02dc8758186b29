package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier;

/** WiFi functions. */
public class WDAPIWiFi
{
	public static final int WIFI_ACTIF = 1;
	public static final int WIFI_DESACTIVE = 4;

	/** The state of the device's WiFi: WIFI_ACTIF when it is on, WIFI_DESACTIVE when it is off. */
	public static WDObjet wifiEtat()
	{
		WifiManager wifi = (WifiManager) WDAppManager.getContext().getSystemService(Context.WIFI_SERVICE);
		// A missing WiFi service counts as off. isWifiEnabled is true only in the enabled state,
		// so enabling and disabling also read as off.
		return new WDEntier(wifi != null && wifi.isWifiEnabled() ? WIFI_ACTIF : WIFI_DESACTIVE);
	}
}
