/*
 * Runs the IDE, follows the Welcome page's Samples link and checks that the example wizard opens
 * over the workbench window and that the Welcome page is gone afterwards. The facts are gathered
 * in seen by a runnable on the UI thread. That runnable then closes the workbench, which lets
 * runIDE return so the list can be compared.
 */
package com.rt.hightec.support;

import static org.junit.Assert.assertEquals;

import com.rt.hightec.ide.HighTecLauncher;
import com.rt.hightec.support.example.ui.HighTecExampleWizard;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class SamplesActionTest {

	@Test
	public void welcomePageSamplesAction() throws Exception {
		HighTecLauncher.boot(Files.createTempDirectory("ws").toFile());
		HighTecSupportPlugin.getDefault().registerSearchPath("stubs/examples");
		final List<Object> seen = new ArrayList<Object>();
		HighTecLauncher.whenWorkbenchRuns(new Runnable() {
			@Override
			public void run() {
				for (Shell shell : Display.getCurrent().getShells()) {
					if (shell.getData() instanceof WizardDialog) {
						IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
						seen.add(((WizardDialog) shell.getData()).getCurrentPage().getWizard() instanceof HighTecExampleWizard);
						seen.add(shell.getParent() == window.getShell());
						seen.add(window.getActivePage().getActivePart().getSite().getId());
						((WizardDialog) shell.getData()).close();
						Display.getCurrent().timerExec(500, new Runnable() {
							@Override
							public void run() {
								// Half a second after the wizard closes, a null intro means the
								// Welcome page has closed; closing the workbench ends runIDE.
								seen.add(PlatformUI.getWorkbench().getIntroManager().getIntro());
								PlatformUI.getWorkbench().close();
							}
						});
						return;
					}
				}
				// Polls every 200 ms until the wizard's shell shows up; a JFace window stores
				// itself as its shell's data.
				Display.getCurrent().timerExec(200, this);
			}
		});
		HighTecLauncher.runIDE(HighTecLauncher.SAMPLES_URL);
		assertEquals(Arrays.asList(true, true, "org.eclipse.ui.internal.introview", null), seen);
	}
}
