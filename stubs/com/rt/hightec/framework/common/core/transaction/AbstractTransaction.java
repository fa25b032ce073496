// Stand-in for the HighTec IDE's framework: the kinds of transaction.
package com.rt.hightec.framework.common.core.transaction;

public abstract class AbstractTransaction {

	public enum TransactionType {
		DEFAULT
	}
}
