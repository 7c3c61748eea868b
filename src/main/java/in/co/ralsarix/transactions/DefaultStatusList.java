/*
 * A Kotlin-style zero-argument function object whose shared INSTANCE builds the default
 * transaction history pages, one TransactionHistoryFragment per TransactionStatus, in SUCCESS,
 * PENDING, CANCELLED order.
 */
package in.co.ralsarix.transactions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultStatusList extends Lambda<TransactionHistoryFragment[]> implements Function0<TransactionHistoryFragment[]> {
   public static final DefaultStatusList INSTANCE = new DefaultStatusList();

   DefaultStatusList() {
      super(0);
   }

   /**
    * Every call creates three new fragments, so an earlier array keeps its own instances; index 0
    * is SUCCESS and index 2 is CANCELLED.
    */
   @Override
   public final TransactionHistoryFragment[] invoke() {
      return new TransactionHistoryFragment[]{TransactionHistoryFragment.Companion.newInstance(TransactionStatus.SUCCESS), TransactionHistoryFragment.Companion.newInstance(TransactionStatus.PENDING), TransactionHistoryFragment.Companion.newInstance(TransactionStatus.CANCELLED)};
   }
}
