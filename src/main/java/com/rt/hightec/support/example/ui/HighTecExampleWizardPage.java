/*
 * Wizard page that lists example categories from the plugin's search paths in a checkbox tree and
 * turns the checked leaves into the import selection. Checking a category checks or unchecks its
 * whole subtree. Every check change reruns validation, which reports selected examples whose
 * target folder already exists in the workspace. The target name is built the same way as in the
 * import action, so the warning matches the folder the import would write. exampleTree is created
 * in createSubControl, so getSelectedProjects and validation work only after the control exists.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.resources.HTResources;
import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.wizard.page.AbstractWizardPage;
import com.rt.hightec.support.HighTecSupportPlugin;
import com.rt.hightec.support.example.control.ExampleCategory;
import com.rt.hightec.support.example.control.ExampleCategoryItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class HighTecExampleWizardPage extends AbstractWizardPage {

	public static final String INFO_FILE_NAME = "information.properties";

	public static final String INFO_KEY_DESC = "desc";

	private HighTecControl<Text> descriptionLabel;
	private ExampleTree exampleTree;

	@Override
	public Control createSubControl(Composite composite) {
		HighTecControl mainContainer = new HighTecControl(composite);
		mainContainer.setVGrow(true);

		// The tree container is created on composite itself, not inside mainContainer, and this
		// container is what the method returns as the page control.
		HighTecControl treeContainer = GUIFactory.createContainer(composite, 1);
		treeContainer.setGrow(true, true);

		HighTecControl treeView = GUIFactory.createContainer(treeContainer, 1);
		treeView.setGrow(true, true);
		((GridLayout)((Composite)treeView.getOrginal()).getLayout()).verticalSpacing = 10;

		exampleTree = new ExampleTree(((Composite)treeView.getOrginal()), SWT.BORDER);
		exampleTree.setContentProvider(new ExampleTreeContentProvider());
		exampleTree.setLabelProvider(new ExampleTreeLabelProvider());

		List<ExampleCategory> list = HighTecSupportPlugin.getDefault().getExampleCategories();
		// The input is the list of root categories; the content provider turns that list into the
		// top-level elements.
		exampleTree.setInput(list);

		HighTecControl exampleContainer = new HighTecControl(exampleTree);
		exampleContainer.setGrow(true, true);

		new ExampleToolTip(exampleTree);

		exampleTree.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				if (event.getSource() instanceof ExampleTree) {
					// Only categories cascade; checking a single example leaves its parent's check
					// state unchanged.
					if (event.getElement() instanceof ExampleCategory) {
						((ExampleTree) event.getSource()).setSubtreeChecked(event.getElement(), event.getChecked());
					}
				}
				doValidation();
			}
		});

		if(list != null && list.size() > 0){
			// Selects, but does not check, the first category, so nothing is marked for import
			// until the user checks something.
			exampleTree.setSelection(new StructuredSelection(list.get(0)));
		}
		return (Control) treeContainer.getOrginal();
	}
	
	public List<ExampleCategoryItem> getSelectedProjects(){
		List<ExampleCategoryItem> selectedProjects = new ArrayList<ExampleCategoryItem>();
		
		// Only leaf examples are returned; checked categories are dropped because their checked
		// leaves are already in the list.
		for(Object object : exampleTree.getCheckedElements()){
			if(object instanceof ExampleCategoryItem){
				selectedProjects.add((ExampleCategoryItem) object);
			}
		}
		
		return selectedProjects;
	}

	private void doValidation(){
	    StringBuffer sb = new StringBuffer();
	    
	    for(ExampleCategoryItem item : getSelectedProjects()){
	        // Example: a checked Blink under category Timers is tested against the folder
	        // Timers_Blink under the workspace location.
	        if(isProjectNameExists(item.getParent().getName() + "_" + item.getName())){
	            sb.append(item.getName());
	            sb.append(" ");
	        }
	    }
	    
	    // The message lists only the example names, not category_example, separated by spaces with
	    // a trailing space.
	    if(sb.toString().length() != 0){
	        setErrorMessage("Follow Projects already exists: " + sb.toString());
	    }else{
	        setErrorMessage(null);
	    }
	    
	    // Makes the wizard re-evaluate its buttons after the error message changes.
	    getContainer().updateButtons();
	}

    private boolean isProjectNameExists(String name) {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        String outputpath = workspace.getRoot().getLocation().toOSString() + File.separator + name;
        // Checks the file system, not the workspace project list, so a leftover folder with no
        // project still counts as taken.
        return new File(outputpath).exists();
    }	
	
	@Override
	public String getTitle() {
		return HighTecSupportPlugin.getDefault().getTranslation("wizard.example.page.description");
	}

	@Override
	public String getDescription() {
		return HighTecSupportPlugin.getDefault().getTranslation("wizard.example.page.title");
	}

	@Override
	public HTProperties getLanguageProperties() {
		return HighTecSupportPlugin.getDefault().getLanguageProperties();
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return HTResources.getGlobalImage("resources/logos//example_logo_64x64.png");
	}

}
