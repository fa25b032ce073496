/*
 * Wizard with one page, whose finish copies the checked example projects into the workspace.
 * performFinish builds the import action from the page's current selection and runs it as a single
 * transaction under the progress monitor. It then tells every registered import listener about
 * each project the action created, in creation order. Notification comes after the transaction
 * returns, so listeners get projects that are already opened and refreshed.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.framework.common.core.transaction.Transaction;
import com.rt.hightec.framework.common.core.ui.wizard.AbstractWizardForTransactions;
import com.rt.hightec.framework.common.core.ui.wizard.WizardException;
import com.rt.hightec.framework.common.core.ui.wizard.page.AbstractWizardPage;
import com.rt.hightec.support.HighTecSupportPlugin;
import com.rt.hightec.support.example.control.ExampleCreationOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.INewWizard;

public class HighTecExampleWizard extends AbstractWizardForTransactions implements INewWizard {

	private final HighTecExampleWizardPage examplePage = new HighTecExampleWizardPage();
	
	public HighTecExampleWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	@Override
	public IWizardPage[] getIWizardPages() {
		return new IWizardPage[]{examplePage};
	}

	@Override
	public AbstractWizardPage[] getFinishPages() {
		return new AbstractWizardPage[]{examplePage};
	}

	@Override
	public boolean performFinish(IProgressMonitor monitor) throws WizardException {

		ExampleCreationOperation importAction = new ExampleCreationOperation(examplePage.getSelectedProjects());
		
		// If the action fails partway, getProjects holds only the projects made before the error,
		// so only those are announced below.
		Transaction.executeSingleAction(importAction, AbstractTransaction.TransactionType.DEFAULT, HighTecSupportPlugin.getDefault().getTranslation("wizard.example.page.title"), monitor);
		
		for(IProject project : importAction.getProjects()){
		    HighTecSupportPlugin.getDefault().notiFyIImportListener(project);
		}

		return true;
	}

}
