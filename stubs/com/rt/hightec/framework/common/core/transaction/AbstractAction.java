// Stand-in for the HighTec IDE's framework: one action that a Transaction runs.
package com.rt.hightec.framework.common.core.transaction;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractAction {

	final int work;

	public AbstractAction(String name, int work) {
		this.work = work;
	}

	protected abstract HTStatus execute(IProgressMonitor monitor);
}
