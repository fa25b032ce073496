/*
 * Boots the host and checks that it starts this plug-in: the bundle is among the framework's
 * bundles and ACTIVE, the plug-in's singleton is set and its language file has been read.
 */
package com.rt.hightec.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rt.hightec.ide.HighTecLauncher;

import java.nio.file.Files;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class HostStartsPluginTest {

	@Test
	public void theHostStartsThePlugin() throws Exception {
		Bundle bundle = null;
		// boot returns the running framework when another test has booted it already.
		for (Bundle b : HighTecLauncher.boot(Files.createTempDirectory("ws").toFile()).getBundleContext().getBundles()) {
			if (HighTecSupportPlugin.PLUGIN_ID.equals(b.getSymbolicName())) {
				bundle = b;
			}
		}
		assertNotNull(bundle);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertNotNull(HighTecSupportPlugin.getDefault());
		assertEquals("HighTec Examples", HighTecSupportPlugin.getDefault().getTranslation("wizard.example.page.title"));
	}
}
