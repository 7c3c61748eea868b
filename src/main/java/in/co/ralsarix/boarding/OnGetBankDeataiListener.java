/*
 * Single-method callback that receives the BankItem chosen as the selected bank.
 */
package in.co.ralsarix.boarding;

public interface OnGetBankDeataiListener {

    void onBankSelected(BankItem bank);

}
