package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DeviceErrorCallback;
import com.drarovan.windowing_system.DeviceProperties;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Keyboard;
import com.drarovan.windowing_system.WindowingSystem;

import unnamed.Logger;
import unnamed.ObjectUtils;

/**
 * This is the interface that connects the {@link WindowingSystem} with the
 * multi-platform core of the application, using the JNI (Java Native
 * Interface) Windows native backend.
 * 
 * <p>
 * Use {@link #getInstance()} to obtain the singleton instance of this class.
 * </p>
 */
public class Win32WindowingSystem extends WindowingSystem
{
    final static Logger LOGGER = Logger.get(
        "win32-windowing-system");

    /****************************** Public Methods *************************/

    public static void loadNativeLibrary()
    {
        final String sharedLibraryName = "win32-windowing-system";
        ObjectUtils.loadLibrary(sharedLibraryName);
    }

    private static native void init();

    /**
     * Gets the singleton instance of the Windows windowing-system backend.
     * 
     * @return The windowing system backend.
     */
    public static Win32WindowingSystem getInstance()
    {
        // Set once by the static initializer, which also loads the native library and calls
        // init(), so it is never null once the class is loaded.
        return instance;
    }

    /*********************** Constructors and Initializers *****************/

    static
    {
        // The library has to load before init() runs, and init() runs before the instance is made.
        loadNativeLibrary();
        init();
        instance = new Win32WindowingSystem();
    }

    private Win32WindowingSystem()
    {
    }

    /****************************** Public Methods ***********************/

    @Override
    public Display createDisplay(final String appName,
        final String appIdentifier, final DeviceProperties deviceProps,
        final DeviceErrorCallback deviceErrorCallback)
    {
        // The app name and identifier are not passed on to the Win32 display.
        return new Win32Display(deviceProps, deviceErrorCallback);
    }

    @Override
    public Keyboard getKeyboard()
    {
        return keyboard;
    }

    /****************************** Members ******************************/

    private final Keyboard keyboard = new Keyboard(new Win32KeyboardLayout());

    private static final Win32WindowingSystem instance;

}
