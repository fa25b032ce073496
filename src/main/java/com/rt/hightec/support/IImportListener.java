/*
 * Callback that the plugin calls once for each project the example wizard imported.
 */
package com.rt.hightec.support;

import org.eclipse.core.resources.IProject;

public interface IImportListener {

	public void notifyProjectImport(IProject project);
	
}
