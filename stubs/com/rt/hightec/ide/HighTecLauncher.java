// Stand-in for the HighTec IDE's launcher, which cannot be had: it does the host's part, no more. It boots Equinox
// with Atomos from the class path (this plug-in's target/classes is its bundle), registers an examples folder as
// HighTec's toolchain plug-ins do, runs the Eclipse IDE application with its Welcome page and follows the page's
// Samples link. Arguments: the workspace folder and the examples folder.
package com.rt.hightec.ide;

import com.rt.hightec.support.HighTecSupportPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import org.apache.felix.atomos.Atomos;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.application.IDEApplication;
import org.eclipse.ui.intro.config.IntroURLFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;
import org.osgi.framework.startlevel.BundleStartLevel;

public class HighTecLauncher {

	public static final String SAMPLES_URL = "http://org.eclipse.ui.intro/runAction?pluginId="
			+ HighTecSupportPlugin.PLUGIN_ID + "&class=com.rt.hightec.support.example.ui.ShowSampleAction";

	private static Framework framework;

	public static void main(String[] args) throws Exception {
		boot(new File(args.length > 0 ? args[0] : "target/workspace"));
		HighTecSupportPlugin.getDefault().registerSearchPath(new File(args.length > 1 ? args[1] : "stubs/examples").getAbsolutePath());
		runIDE(SAMPLES_URL);
		framework.stop();
		System.exit(0);
	}

	public static synchronized Framework boot(File workspace) throws Exception {
		if (framework == null) {
			Map<String, String> config = new HashMap<String, String>();
			config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
			config.put(Constants.FRAMEWORK_BEGINNING_STARTLEVEL, "2");
			config.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
			config.put("eclipse.product", "org.eclipse.platform.ide");
			config.put("eclipse.application.launchDefault", "false"); // runIDE runs it
			// only so that bundles resolve: jxpath's and e4 css's manifests ask for them
			config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.w3c.css.sac;version=1.3.0,org.w3c.css.sac.helpers;version=1.3.0,"
					+ "javax.servlet,javax.servlet.http,javax.servlet.jsp,org.apache.commons.beanutils,org.jdom,org.jdom.input");
			framework = Atomos.newAtomos(new Atomos.HeaderProvider() {
				@Override
				public Optional<Map<String, String>> apply(String location, Map<String, String> headers) {
					if (!location.contains("batik-css")) {
						return Optional.empty();
					}
					Map<String, String> bundle = new HashMap<String, String>(headers);
					bundle.put(Constants.BUNDLE_SYMBOLICNAME, "org.apache.batik.css");
					bundle.put(Constants.BUNDLE_VERSION, "1.17.0");
					return Optional.of(bundle);
				}
			}).newFramework(config);
			final CountDownLatch started = new CountDownLatch(1);
			framework.init();
			framework.adapt(FrameworkWiring.class).resolveBundles(null);
			// the bundles are loaded from the class path, where no class load activates one: start the runtime first
			List<String> runtime = Arrays.asList("org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
					"org.eclipse.equinox.preferences", "org.eclipse.core.jobs", "org.eclipse.core.contenttype",
					"org.eclipse.equinox.security", "org.eclipse.core.runtime");
			for (Bundle bundle : framework.getBundleContext().getBundles()) {
				if (bundle.getBundleId() != 0) {
					bundle.adapt(BundleStartLevel.class).setStartLevel(runtime.contains(bundle.getSymbolicName()) ? 1 : 2);
				}
			}
			framework.getBundleContext().addFrameworkListener(new FrameworkListener() {
				@Override
				public void frameworkEvent(FrameworkEvent event) {
					if (event.getType() == FrameworkEvent.STARTED) {
						started.countDown();
					}
				}
			});
			// the bundles start on the framework's own thread: wait until all have
			framework.start();
			started.await();
		}
		return framework;
	}

	/** Runs the Eclipse IDE until its workbench closes; once it is up, shows the Welcome page and follows introURL. */
	public static void runIDE(final String introURL) throws Exception {
		whenWorkbenchRuns(new Runnable() {
			@Override
			public void run() {
				IWorkbench workbench = PlatformUI.getWorkbench();
				workbench.getIntroManager().showIntro(workbench.getWorkbenchWindows()[0], false);
				IntroURLFactory.createIntroURL(introURL).execute();
			}
		});
		IApplicationContext context = new IApplicationContext() {
			public Map getArguments() {
				return Map.of(IApplicationContext.APPLICATION_ARGS, new String[0]);
			}
			public void applicationRunning() {
			}
			public String getBrandingApplication() {
				return null;
			}
			public String getBrandingName() {
				return null;
			}
			public String getBrandingDescription() {
				return null;
			}
			public String getBrandingId() {
				return null;
			}
			public String getBrandingProperty(String key) {
				return null;
			}
			public Bundle getBrandingBundle() {
				return null;
			}
			public void setResult(Object result, org.eclipse.equinox.app.IApplication application) {
			}
		};
		framework.getBundleContext().registerService(IApplicationContext.class, context, null);
		new IDEApplication().start(context);
	}

	/** Runs the runnable on the UI thread once the workbench runs with its window open. */
	public static void whenWorkbenchRuns(final Runnable runnable) {
		new Thread() {
			@Override
			public void run() {
				while (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().isStarting()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
				PlatformUI.getWorkbench().getDisplay().asyncExec(runnable);
			}
		}.start();
	}
}
