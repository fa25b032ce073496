// Stand-in for the HighTec IDE's framework: a wizard that finishes in its container's progress monitor.
package com.rt.hightec.framework.common.core.ui.wizard;

import com.rt.hightec.framework.common.core.ui.wizard.page.AbstractWizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractWizardForTransactions extends Wizard {

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public abstract IWizardPage[] getIWizardPages();

	public abstract AbstractWizardPage[] getFinishPages();

	public abstract boolean performFinish(IProgressMonitor monitor) throws WizardException;

	@Override
	public void addPages() {
		for (IWizardPage page : getIWizardPages()) {
			addPage(page);
		}
	}

	@Override
	public boolean canFinish() {
		for (AbstractWizardPage page : getFinishPages()) {
			if (!page.isPageComplete()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean performFinish() {
		final boolean[] finished = new boolean[1];
		try {
			// not forked: the pages' widgets are read on the UI thread
			getContainer().run(false, false, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						finished[0] = performFinish(monitor);
					} catch (WizardException e) {
						throw new InvocationTargetException(e);
					}
				}
			});
		} catch (InvocationTargetException e) {
			((WizardPage) getContainer().getCurrentPage()).setErrorMessage(e.getCause().getMessage());
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return finished[0];
	}
}
