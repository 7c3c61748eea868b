package in.co.ralsarix.transactions;

/**
 * Marker interface.
 */
public interface Transactional {
}
