package in.co.ralsarix.boarding;

public interface BankSelectionListener {

    /**
     * Gets the chosen BankItem, whose fields may be null.
     */
    void onBankSelected(BankItem bank);

}
