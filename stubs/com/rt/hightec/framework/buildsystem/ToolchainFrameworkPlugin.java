// Stand-in for the HighTec IDE's build system plug-in: project natures.
package com.rt.hightec.framework.buildsystem;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ToolchainFrameworkPlugin {

	public static void addProjectNature(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = Arrays.copyOf(description.getNatureIds(), description.getNatureIds().length + 1);
		natures[natures.length - 1] = natureId;
		description.setNatureIds(natures);
		// the nature's extension is the build system's, absent here: store the id without configuring it
		project.setDescription(description, IResource.AVOID_NATURE_CONFIG, null);
	}
}
