// Stand-in for the HighTec IDE's build system: the active project.
package com.rt.hightec.framework.buildsystem.project.active;

import org.eclipse.core.resources.IProject;

public class ActiveProjectService {

	private static final ActiveProjectService INSTANCE = new ActiveProjectService();

	private IProject activeProject;

	public static ActiveProjectService getInstance() {
		return INSTANCE;
	}

	public IProject getActiveProject() {
		return activeProject;
	}

	public void setActiveProject(IProject project) {
		activeProject = project;
	}
}
