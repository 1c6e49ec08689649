/*
 * Checks the summary screen, EcranResume: what it shows after reading a corpus folder's
 * metadata.csv, how read errors are reported, switching to another corpus, and opening a text.
 * Most tests start from a temporary corpus through demarrer and read back labels, red text names,
 * icon buttons and the count label.
 */
package fr.eltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import org.junit.Test;

public class EcranResumeTest extends Fenetres {

	/**
	 * Texts of every label, in depth-first layout order.
	 */
	static List<String> libelles(EcranResume ecran) {
		return composants(ecran, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
	}

	@Test
	public void chargeLeCorpusDuDossierDonne() throws Exception {
		File f = corpus(CORPUS);
		EcranResume ecran = demarrer(f.getPath());

		assertEquals("Menu Orbac (french)", ecran.getTitle());
		// The first label is the corpus folder's name, shown in blue.
		JLabel nom = composants(ecran, JLabel.class).get(0);
		assertEquals(f.getName(), nom.getText());
		assertEquals(Color.BLUE, nom.getForeground());
		assertTrue(libelles(ecran).containsAll(Arrays.asList("Filtres", "Titre", "Annee", "Genre", "Securite", "Auteur")));
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), textes(ecran));
		// The other columns of Alpha, joined into one label.
		assertTrue(libelles(ecran).contains("Annee : 1999, Genre : Roman, Securite : 1, Auteur : Dupont"));
		// One file.png button per listed text.
		assertEquals(3, boutons(ecran, "file.png").size());
		assertEquals("3 Texte(s)", compte(ecran));
	}

	@Test
	public void reponseVideLitLeDossierCourant() throws Exception {
		// An empty answer makes the program read metadata.csv from the working directory. The
		// finally block deletes that file so later runs start clean. The corpus name is then the
		// name of the working directory.
		File courant = new File("metadata.csv").getAbsoluteFile();
		Files.write(courant.toPath(), Arrays.asList(CORPUS));
		try {
			EcranResume ecran = demarrer("");
			assertEquals(courant.getParentFile().getName(), ecran.getCorpusName());
			assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), textes(ecran));
		} finally {
			courant.delete();
		}
	}

	@Test
	public void erreurDeLectureAvertitEtGardeLesLignesPrecedentes() throws Exception {
		// lancer rather than demarrer, since the error dialog must be answered before main can
		// return. Only Alpha, the line before the empty Genre cell, is kept.
		File f = corpus(CORPUS[0], CORPUS[1], "Beta,2005,,0,Martin", CORPUS[3]);
		Thread t = lancer(f.getPath());
		assertTrue(repondre(null).startsWith("There was an unexpected failure to read the values"));
		t.join();

		EcranResume ecran = fenetre(EcranResume.class);
		assertEquals(Arrays.asList("Alpha"), textes(ecran));
		assertEquals("1 Texte(s)", compte(ecran));

		// Une case vide en fin de ligne, puis une année qui n'est pas un entier.
		cliquer(boutons(ecran, "folder.png").get(0));
		// With an empty last cell, the count drops to 0 even though the Alpha line comes first.
		repondre(corpus(CORPUS[0], "Beta,2005,Essai,0,").getPath());
		assertTrue(repondre(null).startsWith("There was an unexpected failure to read the values"));
		assertEquals("0 Texte(s)", compte(ecran));

		cliquer(boutons(ecran, "folder.png").get(0));
		// A non-integer year gives a different message, and Alpha is kept.
		repondre(corpus(CORPUS[0], CORPUS[1], "Beta,deux mille,Essai,0,Martin").getPath());
		assertTrue(repondre(null).startsWith("Le fichier metadata.csv n'a pas pu être lu en entier"));
		assertEquals(Arrays.asList("Alpha"), textes(ecran));
	}

	@Test
	public void nomsEnChiffresSurUneSeuleColonne() throws Exception {
		// A single column whose names look numeric still lists "1984" as a text.
		EcranResume ecran = demarrer(corpus("Titre", "1984", "Alpha").getPath());
		assertEquals(Arrays.asList("1984", "Alpha"), textes(ecran));
		assertEquals("2 Texte(s)", compte(ecran));
	}

	@Test
	public void nouveauCorpusAfficheLAutre() throws Exception {
		EcranResume ecran = demarrer(corpus(CORPUS).getPath());
		// Un filtre sur la colonne 4, que le corpus suivant n'a pas.
		ecran.addPredicat(new EQPredicat(4, "Martin"));
		File autre = corpus("Nom,Annee,Theme", "Delta,1980,Guerre", "Epsilon,1990,Paix");

		cliquer(boutons(ecran, "folder.png").get(0));
		assertTrue(repondre(autre.getPath()).startsWith("Veuillez renseigner"));

		assertEquals(autre.getName(), ecran.getCorpusName());
		assertTrue(libelles(ecran).containsAll(Arrays.asList(autre.getName(), "Nom", "Theme")));
		assertEquals(Arrays.asList("Delta", "Epsilon"), textes(ecran));
		assertEquals("2 Texte(s)", compte(ecran));
	}

	@Test
	public void boutonFichierOuvreLeTexteDansLaVisionneuse() throws Exception {
		File f = corpus(CORPUS);
		// Beta is the second text, so it gets the second file.png button.
		File beta = new File(f, "Beta.txt");
		Files.write(beta.toPath(), Arrays.asList("Le texte de Beta"));
		EcranResume ecran = demarrer(f.getPath());

		cliquer(boutons(ecran, "file.png").get(1));

		// The viewer is expected to write the opened path and the file's content to the file named
		// by VIEWER_LOG. The loop polls every 100 ms until they appear, and the 30-second Timeout
		// rule ends the test if they never do.
		File log = new File(System.getenv("VIEWER_LOG"));
		String vu = "";
		while (!vu.contains(beta.getAbsolutePath() + "\nLe texte de Beta")) {
			Thread.sleep(100);
			vu = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
		}
	}
}
