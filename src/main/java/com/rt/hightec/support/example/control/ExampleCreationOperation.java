/*
 * Framework action that copies each selected example folder into the workspace root and registers
 * it as a workspace project. The project name is the parent category name, an underscore and the
 * example name. For example, category Timers and example Blink give Timers_Blink, in a folder of
 * that name under the workspace location. Each project is opened, given the global build-system
 * nature if it lacks it, refreshed and collected, and the first one becomes the active project. An
 * exception ends the loop and is returned as an error status, and projects handled before it stay
 * in place.
 */
package com.rt.hightec.support.example.control;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.buildsystem.project.active.ActiveProjectService;
import com.rt.hightec.framework.common.core.file.FileCopy;
import com.rt.hightec.framework.common.core.monitor.HTProgrogessMonitorWrapper;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.support.HighTecSupportPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

public class ExampleCreationOperation extends AbstractAction {
    
    private final List<ExampleCategoryItem> projects;
    /**
     * Filled during execute; the wizard reads it afterwards to notify import listeners, so it only
     * has content after execute has run.
     */
    private final List<IProject> generatedProjects = new ArrayList<IProject>();

    public ExampleCreationOperation(List<ExampleCategoryItem> projects) {
        super(HighTecSupportPlugin.getDefault().getTranslation("import.action.name"), 1); 
        this.projects = projects;
    }
    
    public List<IProject> getProjects(){
        return generatedProjects;
    }
    
    @Override
    protected HTStatus execute(IProgressMonitor monitor) {
        try {
            // One progress unit per selected item.
            HTProgrogessMonitorWrapper mon = new HTProgrogessMonitorWrapper(monitor, "Copy Examples to workspace", projects.size());

            for (ExampleCategoryItem item : projects) {
                String projectname = item.getParent().getName() + "_" + item.getName();
                mon.newSubTask(projectname);
                IWorkspace workspace = ResourcesPlugin.getWorkspace();
                String outputpath = workspace.getRoot().getLocation().toOSString() + File.separator + projectname;

                File projectfolder = new File(outputpath);
                // If the folder already exists, mkdir does nothing and the copy writes into it.
                projectfolder.mkdir();

                FileCopy.copyFolderRecursiv(item.getProjectData(), projectfolder);
              
                // getProject only returns a handle; create below registers the project at the
                // default location, where the copied folder already sits.
                IProject project = workspace.getRoot().getProject(projectname);

                //Create an empty project
                project.create(null);

                //Open it
                project.open(null);
                
                
                // The nature is added only when missing, so examples that already carry it are
                // left as they are.
                if(project.exists() && !project.hasNature("com.rt.hightec.buildsystem.global.project.nature")){
                  ToolchainFrameworkPlugin.addProjectNature(project, "com.rt.hightec.buildsystem.global.project.nature");
                }

                if (!project.exists()) {
                    project.create(null);
                }

                if (!project.isOpen()) {
                    project.open(null);
                }

                generatedProjects.add(project);
                // Refreshes to full depth so the workspace tree includes every copied file.
                project.refreshLocal(IResource.DEPTH_INFINITE, null);
                
            }
            
            // The guard keeps an empty selection from reading index 0 of an empty list.
            if(generatedProjects.size() > 0){
                ActiveProjectService.getInstance().setActiveProject(generatedProjects.get(0));
            }
        }
        catch (Exception e) {
           return new HTStatus(HighTecSupportPlugin.PLUGIN_ID, e);
        }
        return HTStatus.ok();
    }
}
