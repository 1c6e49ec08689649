package fr.eltaria;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Base des tests : démarre le programme comme OrbacFrench, répond à ses dialogues modaux et lit
 * ce que montrent ses fenêtres, qui sont libérées après chaque test.
 */
public abstract class Fenetres {
//Règles
	@Rule
	public Timeout delai = Timeout.seconds(30);
	/**
	 * Each test gets its own temporary folder, removed afterwards.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/** Le corpus des tests : un critère alphabétique, l'année et un critère 0/1. */
	static final String[] CORPUS = { "Titre,Annee,Genre,Securite,Auteur", "Alpha,1999,Roman,1,Dupont",
			"Beta,2005,Essai,0,Martin", "Gamma,2012,Roman,1,Durand" };

	@After
	public void fermer() throws Exception {
		// Libérer sans fermer : la fermeture de la fenêtre principale arrêterait la JVM.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

//Corpus
	File corpus(String... lignes) throws Exception {
		// A new folder on each call, so several corpora in one test never overwrite each other.
		// The folder name is what the screen shows as the corpus name.
		File f = dossier.newFolder();
		Files.write(new File(f, "metadata.csv").toPath(), Arrays.asList(lignes));
		return f;
	}

//Démarrage
	/** Lance OrbacFrench.main et répond au dialogue du dossier du corpus. */
	Thread lancer(String chemin) throws Exception {
		// main runs on its own thread because it blocks on a modal dialog that this thread has to
		// answer.
		Thread t = new Thread(() -> OrbacFrench.main(new String[0]));
		t.start();
		assertTrue(repondre(chemin).startsWith("Veuillez renseigner le chemin du dossier"));
		return t;
	}

	EcranResume demarrer(String chemin) throws Exception {
		// join waits until main returns, so the main window is already built.
		lancer(chemin).join();
		return fenetre(EcranResume.class);
	}

	<T extends Frame> T fenetre(Class<T> type) {
		// The last displayable frame of the type wins. Frames disposed of with an earlier corpus
		// are skipped, and the result is null if none remain.
		T trouvee = null;
		for (Frame f : Frame.getFrames())
			if (type.isInstance(f) && f.isDisplayable())
				trouvee = type.cast(f);
		return trouvee;
	}

//Dialogues
	/** Attend le dialogue modal, remplit son champ, appuie sur OK et rend son message. */
	String repondre(String texte) throws Exception {
		JOptionPane pane = null;
		// Polls every 50 ms with no limit of its own. The Timeout rule bounds the wait.
		while (pane == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !composants(w, JOptionPane.class).isEmpty())
					pane = composants(w, JOptionPane.class).get(0);
		}
		final JOptionPane trouve = pane;
		SwingUtilities.invokeAndWait(() -> {
			if (texte != null)
				composants(trouve, JTextField.class).get(0).setText(texte);
			// The first button is taken to be OK.
			composants(trouve, JButton.class).get(0).doClick();
		});
		// The empty task lets the events queued by the click run before the message is read.
		SwingUtilities.invokeAndWait(() -> {});
		return trouve.getMessage().toString();
	}

//Composants
	static <T> List<T> composants(Container c, Class<T> type) {
		List<T> liste = new ArrayList<T>();
		// Depth-first, so the list order follows the component tree, nested containers included.
		for (Component e : c.getComponents()) {
			if (type.isInstance(e))
				liste.add(type.cast(e));
			if (e instanceof Container)
				liste.addAll(composants((Container) e, type));
		}
		return liste;
	}

	static List<JButton> boutons(Container c, String image) {
		List<JButton> liste = new ArrayList<JButton>();
		for (JButton b : composants(c, JButton.class))
			if (b.getIcon() instanceof ImageIcon && ((ImageIcon) b.getIcon()).getDescription().endsWith("/img/" + image))
				liste.add(b);
		return liste;
	}

	/** Appuie sur le bouton ; rend la main aussi quand il ouvre un dialogue modal. */
	static void cliquer(JButton b) throws Exception {
		// invokeLater, because doClick blocks while a modal dialog it opens is showing, and
		// invokeAndWait would then never return.
		SwingUtilities.invokeLater(b::doClick);
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Choisit ou saisit une valeur, puis donne au composant la perte de focus qui l'enregistre. */
	static void choisir(JComponent c, String valeur) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (c instanceof JComboBox)
				((JComboBox<?>) c).setSelectedItem(valeur);
			else
				((JTextField) c).setText(valeur);
			for (FocusListener l : c.getFocusListeners())
				if (l instanceof ApresFocus)
					l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		});
	}

//Lecture
	/** Les noms des textes listés, en rouge. */
	static List<String> textes(EcranResume ecran) {
		List<String> noms = new ArrayList<String>();
		for (JLabel l : composants(ecran, JLabel.class))
			if (Color.RED.equals(l.getForeground()))
				noms.add(l.getText());
		return noms;
	}

	static String compte(EcranResume ecran) {
		for (JLabel l : composants(ecran, JLabel.class))
			if (l.getText().endsWith("Texte(s)"))
				return l.getText().trim();
		return null;
	}
}
