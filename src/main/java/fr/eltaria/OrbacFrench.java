/*
 * Opens the summary window, which asks for the corpus folder, then prints the screen size.
 */
package fr.eltaria;

import java.awt.Toolkit;

public class OrbacFrench {
	 /** Main
	 * @param args
	 */
	public static void main(String[] args) {
		new EcranResume();
		System.out.println(Toolkit.getDefaultToolkit().getScreenSize());
	}

}
