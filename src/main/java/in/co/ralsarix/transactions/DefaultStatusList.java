package in.co.ralsarix.transactions;

import g.w0.c.a_2;

import g.w0.d.x;

final class DefaultStatusList extends x<TransactionHistoryFragment[]> implements a_2<TransactionHistoryFragment[]> {
   public static final DefaultStatusList INSTANCE = new DefaultStatusList();

   DefaultStatusList() {
      super(0);
   }

   /**
    * Each call builds three new fragments, always ordered SUCCESS, PENDING, CANCELLED; repeated
    * calls never share fragment instances.
    */
   @Override
   public final TransactionHistoryFragment[] invoke() {
      return new TransactionHistoryFragment[]{TransactionHistoryFragment.Companion.newInstance(TransactionStatus.SUCCESS), TransactionHistoryFragment.Companion.newInstance(TransactionStatus.PENDING), TransactionHistoryFragment.Companion.newInstance(TransactionStatus.CANCELLED)};
   }
}
