// Stand-in for the HighTec IDE's framework: shows the workbench's default perspective in place of HighTec's.
package com.rt.hightec.framework.common;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

public class CommonFrameworkPlugin {

	public static void setHighTecPerspective(IWorkbenchWindow window) {
		try {
			window.getWorkbench().showPerspective(window.getWorkbench().getPerspectiveRegistry().getDefaultPerspective(), window);
		} catch (WorkbenchException e) {
			Platform.getLog(CommonFrameworkPlugin.class).log(e.getStatus());
		}
	}
}
