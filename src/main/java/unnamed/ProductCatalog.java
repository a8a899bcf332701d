package unnamed;

/**
 * The products on sale. The index in both arrays is the purchase id that the engine uses.
 */
public class ProductCatalog {
	/** Product names at the billing service. */
	public static final String[] productIds = {"item0", "item1", "item2"};
	/** The billing service id of each product. */
	public static final String[] primaryHashes = {"service0", "service1", "service2"};
}
