/*
 * Checks that the year comparisons are strict, with 2000 itself failing both LT and GT, and how
 * EQPredicat matches text.
 */
package fr.eltaria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PredicatTest {
	@Test
	public void comparaisonsStrictesDesAnnees() {
		assertTrue(new LTPredicat(1, 2000).assertNumericPredicat(1999));
		assertFalse(new LTPredicat(1, 2000).assertNumericPredicat(2000));
		assertTrue(new GTPredicat(1, 2000).assertNumericPredicat(2001));
		assertFalse(new GTPredicat(1, 2000).assertNumericPredicat(2000));
	}

	@Test
	public void egaliteEnTexteOuEnEntier() {
		// "7" equals "07", so values are compared as integers here rather than as strings.
		assertTrue(new EQPredicat(3, "7").assertEQPredicat("07"));
		assertFalse(new EQPredicat(2, "Roman").assertEQPredicat("Essai"));
		assertFalse(new EQPredicat(3, "1").assertEQPredicat("0"));
	}
}
