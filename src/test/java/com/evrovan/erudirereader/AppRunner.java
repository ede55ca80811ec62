package com.evrovan.erudirereader;

import io.objectbox.BoxStore;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.jar.JarFile;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host. Like Android, it creates the manifest's content providers
 * (AppHandleInitProvider sets up the default app handle) before the Application's onCreate.
 * ObjectBox's JNI library loads into one class loader per JVM, so objectbox-java's classes stay
 * with the JVM's class loader instead of each sandbox's; objectbox-android's (io.objectbox.android,
 * the main-thread scheduler) use the sandbox's Android and load there. Each test starts, as a new
 * process would, without the app's container of repositories and caches that an earlier test filled,
 * and ends with its WorkManager stopped (TestApp.stopWorkManager).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        try (JarFile jar = new JarFile(new File(BoxStore.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            jar.stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class"))
                    .forEach(name -> builder.doNotAcquireClass(name.substring(0, name.length() - 6).replace('/', '.')));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return builder.build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader app = sandbox.getRobolectricClassLoader();
        app.loadClass("unnamed.AppContainer").getMethod("destroyInstance").invoke(null);
        app.loadClass("unnamed.UserUtils").getField("instance").set(null, null);  // its user cache, as a new process
        app.loadClass("unnamed.SlideRepositoryImpl").getField("instance").set(null, null);  // its slide cache
        app.loadClass("unnamed.InsightCategories").getField("categories").set(null, null);
        // Material's snackbar queue is a static singleton: an earlier test's snackbar, still current while its
        // screen lives, would hold this test's snackbar back until its own (clock-driven) dismissal runs.
        Field snackbars = app.loadClass("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.evrovan.erudirereader.TestApp").getMethod("stopWorkManager").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
