/*
 * Exercises the SDK's Android modules inside the Robolectric application once the launcher has
 * started: bundled assets resolved through the shared AssetsHandler, device information, the event
 * dispatcher handed to the platform toolkit, and the text-to-speech wrapper. A single test runs
 * them in that order. The same device information and dispatcher objects feed the toolkit, so its
 * getters can be checked by identity. Speech runs against Robolectric's ShadowTextToSpeech, and
 * the test itself calls the init listener that the engine would call.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import io.mpos.android.core.obfuscated.AndroidAssetsModule;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.android.core.obfuscated.AndroidEventDispatcherModule;
import io.mpos.android.core.obfuscated.AndroidPlatformToolkitModule;
import io.mpos.android.core.obfuscated.AndroidTextToSpeech;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.platform.MposCleanUp;
import io.mpos.platform.PlatformToolkit;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.helper.SdkBuildType;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The SDK's Android modules in the started app. */
@RunWith(RobolectricTestRunner.class)
public class SdkAndroidModulesTest {

    @Test
    public void assetsDeviceInformationMainThreadEventsAndSpeech() throws Exception {
        AppStartTest.startLauncher();
        Application app = RuntimeEnvironment.getApplication();

        // The loader's return value is not kept; the next lines read assets through
        // AssetsHandler.getInstance() after this call.
        new AndroidAssetsModule(app).assetsLoader();
        try (InputStream in = AssetsHandler.getInstance().resolveAndCheckAsset("io.payworks.mpos.l10n/accessibility/accessibility-en.json")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"RemoveCard\": \"Please remove your card.\""));
        }
        try {
            AssetsHandler.getInstance().resolveAndCheckAsset("missing.json");
            // Reached only when no exception was thrown; an AssertionError cannot be caught by the
            // MposRuntimeException handler below, so it fails the test.
            throw new AssertionError("a missing asset must fail");
        } catch (MposRuntimeException e) {
            assertEquals(ErrorType.SDK_RESOURCES_NOT_FOUND, e.getErrorType());
        }

        DeviceInformation device = new AndroidDeviceInformationModule(app).deviceInformation();
        assertEquals("Android", device.getOperatingSystem());
        assertEquals(Build.VERSION.RELEASE, device.getVersion());
        assertFalse(device.getDeviceIdentifier().isEmpty());

        EventDispatcher dispatcher = new AndroidEventDispatcherModule().provideEventDispatcher(Executors.newSingleThreadExecutor());
        PlatformToolkit toolkit = new AndroidPlatformToolkitModule(app).platformToolkit(new MockConfiguration(), new MockDelay(),
                new DelayConfig(), device, new AndroidAssetsModule(app).assetsLoader(), dispatcher, new Profiler(), SdkBuildType.RELEASE);
        assertSame(dispatcher, toolkit.getEventDispatcher());
        // A one-element array lets the lambda record its thread, since captured locals must be
        // effectively final.
        Thread[] ranOn = new Thread[1];
        Thread background = new Thread(() -> toolkit.getEventDispatcher().fire(() -> ranOn[0] = Thread.currentThread()));
        background.start();
        // Joining first means fire has returned on the background thread before the main looper is
        // drained.
        background.join();
        // Robolectric's main looper runs posted work only when idled, and idling runs it on the
        // test's main thread; the next check shows the event was posted there rather than run on
        // the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);

        AndroidTextToSpeech speech = new AndroidTextToSpeech(app);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(speech.isTssEnginePresent());
        // Until this SUCCESS reaches the listener the wrapper registered, the engine counts as
        // absent.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(speech.isTssEnginePresent());
        speech.speak("Please remove your card.");
        assertEquals("Please remove your card.", engine.getLastSpokenText());
        // QUEUE_ADD appends the utterance behind any queued speech instead of flushing it.
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());
        MposCleanUp.appKilled();
        assertTrue(engine.isStopped());
    }
}
