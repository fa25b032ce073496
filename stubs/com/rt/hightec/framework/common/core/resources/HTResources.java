// Stand-in for the HighTec IDE's framework: its images, blank placeholders in stubs/resources.
package com.rt.hightec.framework.common.core.resources;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.FrameworkUtil;

public class HTResources {

	public static ImageDescriptor getGlobalImage(String path) {
		return ImageDescriptor.createFromURL(FileLocator.find(FrameworkUtil.getBundle(HTResources.class), new Path(path), null));
	}
}
