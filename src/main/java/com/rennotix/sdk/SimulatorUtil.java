/*
 * Guesses whether the app runs on an emulator or an x86 device by reading system properties
 * through reflection on android.os.SystemProperties, reading Build ABI fields and checking the
 * Bluetooth adapter. isSimulator ORs four independent checks, none of which share state. The
 * light-sensor check is public but isSimulator does not call it.
 */
package com.rennotix.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Arrays;

public class SimulatorUtil {
   /**
    * Reports whether val is an exact element of data, so "x86_64" does not match "x86".
    */
   private static boolean binarySearch(String[] data, String val) {
        // Binary search needs sorted input, so a copy of the caller's array is sorted before the
        // lookup.
        data = data.clone();
        Arrays.sort(data);
        int i = Arrays.binarySearch(data, val);
        if (i >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The two-argument get returns "unknown" for an unset property, while any reflection failure
     * leaves the result as "".
     */
    public static String getString(String property) {
        String ro = "";
        try {
            Class prop = Class.forName("android.os.SystemProperties");
            Method get = prop.getMethod("get", new Class[]{String.class, String.class});
            ro = (String) get.invoke(prop, new Object[]{property, "unknown"});
        } catch (Exception e) {
        }
        return ro;
    }

    public static String[] getStringList(String property, String separator) {
        try {
            Class prop = Class.forName("android.os.SystemProperties");
            // The one-argument get returns "" for an unset property.
            String cpu_abilist = (String) prop.getMethod("get", new Class[]{String.class}).invoke(prop, new Object[]{property});
            System.out.println("value===" + cpu_abilist);
            // Without this check, "".split(",") would give [""], a one-element array, instead of
            // an empty one.
            if (cpu_abilist.isEmpty()) {
                return new String[0];
            }
            // The separator is a regular expression, so "arm64-v8a,x86" split on "," gives two
            // entries.
            return cpu_abilist.split(separator);
        } catch (Exception e) {
            System.out.println("null");
            return null;
        }
    }

    public static boolean isSimulator(Context context) {
        // Evaluation stops at the first true check, so the Bluetooth lookup always runs first and
        // the ABI checks run only if all earlier ones are false.
        return notHasBlueTooth() || isSupportedNativeBridge() || isX86Cpu() || isSupportX86CpuAbi();
    }

    // 是否支持x86的CpuAbi
    private static boolean isSupportX86CpuAbi() {
        // The abilist properties and Build.SUPPORTED_ABIS exist only from API 21, so older
        // releases check the single CPU_ABI and CPU_ABI2 values instead.
        if (Build.VERSION.SDK_INT < 21) {
            if (TextUtils.equals("x86", getString("ro.product.cpu.abi"))
                    || Build.CPU_ABI.equalsIgnoreCase("x86")
                    || TextUtils.equals("x86", getString("ro.product.cpu.abi2"))
                    || Build.CPU_ABI2.equalsIgnoreCase("x86")) {
                return true;
            }
        } else if (binarySearch(getStringList("ro.product.cpu.abilist", ","), "x86")
                || binarySearch(Build.SUPPORTED_ABIS, "x86")
                || binarySearch(getStringList("ro.product.cpu.abilist32", ","), "x86")
                || binarySearch(getStringList("ro.product.cpu.abilist64", ","), "x86")) {
            return true;
        }
        return false;
    }

    // 是否开启了NativeBridge
    public static boolean isSupportedNativeBridge() {
        if (TextUtils.equals("libnb.so", getString("ro.dalvik.vm.native.bridge"))) {
            return true;
        }
        return false;
    }

    // 是否采用x86的CPU指令
    private static boolean isX86Cpu() {
        // True only when this property is exactly "x86"; "unknown" or "" gives false.
        if (TextUtils.equals("x86", getString("ro.dalvik.vm.isa.arm"))) {
            return true;
        }
        return false;
    }

    // 有没有蓝牙
    public static boolean notHasBlueTooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth.
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba == null) {
            System.out.println("==没有蓝牙==");
        } else {
            // A missing adapter and an empty name both count as no Bluetooth; only a non-empty
            // name returns false.
            String name = ba.getName();
            if (TextUtils.isEmpty(name)) {
                System.out.println("==蓝牙名字为null==" + name);
            } else {
                System.out.println("==蓝牙名字为==" + name);
                return false;
            }
        }
        return true;
    }

    @SuppressLint("ServiceCast")
    public static Boolean notHasLightSensorManager(Context context) {
        // The result is true when the device reports no default light sensor.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (null == lightSensor) {
            System.out.println("==没有光传感器==");
            return true;
        }
        System.out.println("==有光传感器==");
        return false;
    }


}
