// Stand-in for the HighTec IDE's framework: a progress monitor counted in steps.
package com.rt.hightec.framework.common.core.monitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class HTProgrogessMonitorWrapper {

	private final IProgressMonitor monitor;

	public HTProgrogessMonitorWrapper(IProgressMonitor monitor, String task, int work) {
		this.monitor = monitor;
		monitor.beginTask(task, work);
	}

	public void newSubTask(String name) {
		monitor.subTask(name);
		monitor.worked(1);
	}
}
