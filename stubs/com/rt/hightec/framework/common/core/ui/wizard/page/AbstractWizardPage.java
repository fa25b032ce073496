// Stand-in for the HighTec IDE's framework: a wizard page that is complete while it shows no error.
package com.rt.hightec.framework.common.core.ui.wizard.page;

import com.rt.hightec.framework.common.core.properties.HTProperties;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class AbstractWizardPage extends WizardPage {

	public AbstractWizardPage() {
		super(AbstractWizardPage.class.getName());
	}

	@Override
	public void createControl(Composite parent) {
		setImageDescriptor(getImageDescriptor());
		setControl(createSubControl(parent));
	}

	public abstract Control createSubControl(Composite composite);

	public abstract HTProperties getLanguageProperties();

	public abstract ImageDescriptor getImageDescriptor();

	@Override
	public boolean isPageComplete() {
		return getErrorMessage() == null;
	}
}
