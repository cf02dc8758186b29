/*
 * Maps each DeviceModel ordinal to a small code: 1 to 4 for the four listed models and 0 for the
 * others. Each entry is guarded, so a constant missing at run time leaves its slot at 0.
 */
package fr.pcsoft.wdjava.core.codec;

class DeviceModelMap {
   static final int[] DEVICE_ORDINAL_MAP = new int[DeviceModel.values().length];

   static {
      try {
         DEVICE_ORDINAL_MAP[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         DEVICE_ORDINAL_MAP[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         DEVICE_ORDINAL_MAP[DeviceModel.GALAXY_SII.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         DEVICE_ORDINAL_MAP[DeviceModel.COOLPIX_S800C.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
