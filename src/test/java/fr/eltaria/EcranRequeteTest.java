/*
 * Drives the query screen, EcranRequete, from the summary screen and checks which texts remain
 * listed. Each test starts the program on the three-text CORPUS, opens the query screen with an
 * icon button and sets its lists and year fields through choisir, which also fires the focus loss
 * that stores the value. It then clicks confirm and reads the red names and the count label back
 * from the summary screen.
 */
package fr.eltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class EcranRequeteTest extends Fenetres {
	private EcranResume ecran;

	@Before
	public void charger() throws Exception {
		// Runs before each test: demarrer answers the folder dialog with a fresh temporary corpus
		// and waits for main to return.
		ecran = demarrer(corpus(CORPUS).getPath());
	}

	/** Ouvre l'écran de requête par le bouton à l'image donnée. */
	private EcranRequete ouvrir(String image) throws Exception {
		// Takes the first button whose icon ends in "/img/" plus the image, then returns the last
		// displayable EcranRequete frame.
		cliquer(boutons(ecran, image).get(0));
		return fenetre(EcranRequete.class);
	}

	/** Les listes de choix, dans l'ordre des critères : Titre, Genre, Securite, Auteur. */
	@SuppressWarnings("rawtypes")
	private static List<JComboBox> choix(EcranRequete requete) {
		// Relies on composants walking the containers depth-first, so list order follows layout
		// order.
		return composants(requete, JComboBox.class);
	}

	/** Les champs de l'année : publié avant, publié après. */
	private static List<JTextField> annees(EcranRequete requete) {
		return composants(requete, JTextField.class);
	}

	@Test
	public void rechercheAvecUnChoixEtUneAnnee() throws Exception {
		EcranRequete requete = ouvrir("search.png");
		assertEquals("Requete Orbac (french)", requete.getTitle());
		// Genre Roman keeps Alpha (1999) and Gamma (2012), and "published after 2000" then drops
		// Alpha, leaving Gamma.
		choisir(choix(requete).get(1), "Roman");
		choisir(annees(requete).get(1), "2000");
		cliquer(requete.getConfirm());

		assertEquals(Arrays.asList("Gamma"), textes(ecran));
		assertEquals("1 Texte(s)", compte(ecran));
		// The search.png screen closes after confirm, unlike the survey.png screen in the next
		// test.
		assertFalse(requete.isDisplayable());
	}

	@Test
	public void modifierLeFiltreGardeLEcranOuvert() throws Exception {
		EcranRequete requete = ouvrir("survey.png");
		choisir(choix(requete).get(2), "Mentioned");
		cliquer(requete.getConfirm());
		assertEquals(Arrays.asList("Alpha", "Gamma"), textes(ecran));
		assertTrue(requete.isDisplayable());

		// The second choice replaces the first, since Beta alone could not match both Securite
		// values.
		choisir(choix(requete).get(2), "Not mentioned");
		cliquer(requete.getConfirm());
		assertEquals(Arrays.asList("Beta"), textes(ecran));
		assertTrue(requete.isDisplayable());
	}

	@Test
	public void reinitialiserRendTousLesTextes() throws Exception {
		EcranRequete requete = ouvrir("search.png");
		choisir(choix(requete).get(3), "Martin");
		cliquer(requete.getConfirm());
		assertEquals(Arrays.asList("Beta"), textes(ecran));

		cliquer(boutons(ecran, "reset.png").get(0));
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), textes(ecran));
		assertEquals("3 Texte(s)", compte(ecran));
	}

	@Test
	public void anneeNonEntiereSignaleeEtEcranOuvert() throws Exception {
		EcranRequete requete = ouvrir("search.png");
		// A non-integer year opens an error dialog; repondre(null) presses OK without typing, and
		// nothing is filtered.
		choisir(annees(requete).get(0), "deux mille");
		cliquer(requete.getConfirm());

		assertEquals("Vous avez inséré un non-entier à un endroit compromettant !", repondre(null));
		assertTrue(requete.isDisplayable());
		assertEquals("3 Texte(s)", compte(ecran));
	}

	@Test
	public void nouveauCorpusSansTexteFermeLAncienEcran() throws Exception {
		EcranRequete ancien = ouvrir("survey.png");
		cliquer(boutons(ecran, "folder.png").get(0));
		// A corpus with only the header line has no texts, and loading it disposes the old query
		// screen.
		repondre(corpus(CORPUS[0]).getPath());
		assertFalse(ancien.isDisplayable());

		EcranRequete requete = ouvrir("search.png");
		// Exactly one search.png button, so the new screen does not carry controls over from the
		// old one.
		assertEquals(1, boutons(requete, "search.png").size());
	}
}
