/*
 * Intro-page action that opens the example wizard in a modal dialog on the intro site's shell.
 * After the dialog closes, it disposes the active part and switches the window with
 * CommonFrameworkPlugin.setHighTecPerspective.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.framework.common.CommonFrameworkPlugin;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class ShowSampleAction extends Action implements IIntroAction {

	public ShowSampleAction() {

	}

	@Override
	public void run(IIntroSite site, Properties params) {
		HighTecExampleWizard wizard = new HighTecExampleWizard();
		// init is given no workbench and no selection.
		wizard.init(null, null);

		WizardDialog dialog = new WizardDialog(site.getShell(), wizard);

		// open blocks until the wizard is finished or cancelled, so the steps below run after
		// either outcome.
		dialog.open();
		
		site.getWorkbenchWindow().getActivePage().getActivePart().dispose()
		;
		CommonFrameworkPlugin.setHighTecPerspective(site.getWorkbenchWindow());
	}
}
