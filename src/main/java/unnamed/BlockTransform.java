package unnamed;

/**
 * One step of a block transform. The bitsliced rounds work on their CipherState and leave both
 * arrays alone.
 */
interface BlockTransform {
	/**
	 * Callers pass both arrays even to rounds that touch neither.
	 */
	void transform(byte[] input, byte[] output);
}
