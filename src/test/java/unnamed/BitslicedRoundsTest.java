/*
 * Runs the four round classes in turn over one CipherState through the BlockTransform interface,
 * and checks that the input and output arrays are left as they were.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class BitslicedRoundsTest {

	@Test
	public void roundsWorkThroughBlockTransformOnOneSharedStateAndLeaveTheArraysAlone() {
		CipherState state = new CipherState();
		byte[] input = {1, 2, 3};
		byte[] output = new byte[3];
		// All four take the same state, so each round works on the words the previous one left.
		BlockTransform[] rounds = {new BitsliceRound(state), new BitslicedRound2(state), new RoundFunction(state), new StateRound(state)};
		for (BlockTransform round : rounds) {
			round.transform(input, output);
		}
		assertArrayEquals(new byte[] {1, 2, 3}, input);
		assertArrayEquals(new byte[3], output);
		// StateRound's last step leaves U as the complement of bK.
		assertEquals(~state.bK, state.U);
	}
}
