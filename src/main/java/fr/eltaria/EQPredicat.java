package fr.eltaria;

public class EQPredicat extends Predicat{
	//Critère équivaut à une valeur
	
	private String testee;
	
	public EQPredicat(int numeroCritere, String testee) {
		super(numeroCritere);
		this.testee = testee;
	}
	
	public String getTestee() {
		return testee;
	}
	public void setTestee(String testee) {
		this.testee = testee;
	}

	public boolean assertEQPredicat(String comparedValue) {
		// Text equality is tried first. Otherwise both sides are compared as integers, so "07"
		// matches "7", and a value that is not an integer does not match.
		try {
			if (this.testee.equals(comparedValue) || Integer.parseInt(this.testee) == Integer.parseInt(comparedValue))
				return true;
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}
}
