/*
 * Sets up the application process and supplies Coil's image loader. On creation it checks the
 * package name, requests a security provider update asynchronously, initializes the bug tracker
 * and the injected library initializer, and then runs the app startup hook. As Coil's
 * ImageLoaderFactory it builds a loader that decodes SVG images and keeps a disk cache.
 */
package pl.velvolin.application

import app.injection.BaseApplication
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import com.google.android.gms.security.ProviderInstaller
import com.norravia.common.util.BugTracker
import pl.velvolin.initialiser.InitializerRunner
import startup.AppStartup

class TablicaApplication : BaseApplication(), ImageLoaderFactory {

    /**
     * Must be assigned before onCreate runs, because onCreate calls it and reading an unset
     * lateinit property throws.
     */
    lateinit var librariesInitializer: InitializerRunner

    lateinit var bugTracker: BugTracker

    fun installSecurityProvider() {
        ProviderInstaller.installIfNeededAsync(this, ProviderInstallListener())
    }

    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .components(
            ComponentRegistry.Builder().apply {
                add(SvgDecoder.Factory())
            }.build()
        )
        .diskCache { createImageDiskCache(this) }
        .build()

    fun checkIfPackageNameIsValid() {
        val packageName = packageName
        // require throws IllegalArgumentException when the running package name differs from the
        // expected literal, so onCreate stops before anything else is initialized.
        require("com.fixeads.olxportugal" == packageName) { "unknown package name $packageName" }
    }

    override fun onCreate() {
        super.onCreate()
        checkIfPackageNameIsValid()
        installSecurityProvider()
        bugTracker.initialize(this)
        librariesInitializer.runAll(this)

        AppStartup.initialize(this)
    }

    companion object {
        /**
         * Cached images go in an image_cache folder under the app cache directory, which the
         * system may clear.
         */
        private fun createImageDiskCache(application: TablicaApplication): DiskCache =
            DiskCache.Builder()
                .directory(application.cacheDir.resolve("image_cache"))
                .build()
    }
}
