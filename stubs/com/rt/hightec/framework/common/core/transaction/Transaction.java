// Stand-in for the HighTec IDE's framework: runs actions as one workspace operation.
package com.rt.hightec.framework.common.core.transaction;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;

public class Transaction {

	public static HTStatus executeSingleAction(final AbstractAction action, AbstractTransaction.TransactionType type,
			final String name, IProgressMonitor monitor) {
		final HTStatus[] status = new HTStatus[1];
		try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor workspaceMonitor) {
					status[0] = action.execute(SubMonitor.convert(workspaceMonitor, name, action.work));
				}
			}, monitor);
		} catch (CoreException e) {
			status[0] = new HTStatus("com.rt.hightec.framework.common", e);
		}
		if (!status[0].isOK()) {
			Platform.getLog(Transaction.class).log(status[0]);
		}
		return status[0];
	}
}
