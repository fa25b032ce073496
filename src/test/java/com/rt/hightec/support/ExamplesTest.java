/*
 * Tests the example support plug-in inside a booted host: the catalogue it reads from a temporary
 * examples folder, imports run as transactions, and the example wizard driven through SWT events
 * sent by hand. The folder tree and the host are built once for the class. Before each test the
 * search paths are reset to that folder alone, and after each test every workspace project is
 * deleted, so tests that import the same examples do not collide.
 */
package com.rt.hightec.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rt.hightec.framework.buildsystem.project.active.ActiveProjectService;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction.TransactionType;
import com.rt.hightec.framework.common.core.transaction.Transaction;
import com.rt.hightec.ide.HighTecLauncher;
import com.rt.hightec.support.example.control.ExampleCategory;
import com.rt.hightec.support.example.control.ExampleCategoryItem;
import com.rt.hightec.support.example.control.ExampleCreationOperation;
import com.rt.hightec.support.example.ui.ExampleTreeItem;
import com.rt.hightec.support.example.ui.ExampleTreeLabelProvider;
import com.rt.hightec.support.example.ui.HighTecExampleWizard;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExamplesTest {

	/**
	 * Root of the temporary example tree; each test's only search path points here.
	 */
	private static File examples;
	private static HighTecSupportPlugin plugin;

	@BeforeClass
	public static void bootAndMakeExamples() throws Exception {
		// boot starts a framework only on its first call, so this class shares one host with the
		// other tests in the JVM.
		HighTecLauncher.boot(Files.createTempDirectory("ws").toFile());
		// Creates the default Display on this thread, which makes it the UI thread the wizard
		// tests open their dialogs on.
		Display.getDefault();
		plugin = HighTecSupportPlugin.getDefault();
		examples = Files.createTempDirectory("examples").toFile();
		String project = "<projectDescription><name>example</name></projectDescription>";
		// Paths and contents alternate. The tree holds a category boards with a description, an
		// example blinky with a source file, an example nodesc whose description is empty, and a
		// nested category more holding the example uart. It also holds a folder notes and a
		// top-level folder plain, neither of which has a .project or information.properties.
		String[] files = { "boards/information.properties", "desc=Board examples", "boards/blinky/.project", project,
				"boards/blinky/information.properties", "desc=Blinks a LED", "boards/blinky/src/main.c", "int main;",
				"boards/nodesc/.project", project, "boards/nodesc/information.properties", "",
				"boards/notes/readme.txt", "", "boards/more/information.properties", "desc=More boards",
				"boards/more/uart/.project", project, "boards/more/uart/information.properties", "desc=Echoes",
				"plain/readme.txt", "" };
		// Steps two at a time over the pairs. mkdirs runs first because Files.writeString fails
		// when the parent folder is missing.
		for (int i = 0; i < files.length; i += 2) {
			File file = new File(examples, files[i]);
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), files[i + 1]);
		}
	}

	@Before
	public void registerExamples() {
		// Clearing first keeps paths registered by an earlier test out of this one.
		plugin.getExampleSearchPaths().clear();
		plugin.registerSearchPath(examples.getPath());
	}

	@After
	public void deleteProjects() throws Exception {
		// Deleting with content and force empties the workspace, so every import test starts
		// without the boards_blinky or more_uart projects an earlier test made.
		for (IProject project : root().getProjects()) {
			project.delete(true, true, null);
		}
	}

	@Test
	public void exampleCatalogue() {
		// plain has no information.properties and is expected to be left out, so boards is the
		// only category. Of its four folders notes is dropped too, leaving blinky, nodesc and
		// more.
		List<ExampleCategory> categories = plugin.getExampleCategories();
		assertEquals(1, categories.size());
		assertEquals("boards", categories.get(0).getName());
		assertEquals("Board examples", categories.get(0).getDescription());
		assertEquals(3, categories.get(0).getChildren().size());
		assertEquals("Blinks a LED", blinky().getDescription());
		assertEquals("boards", more().getParent().getName());
		// uart lies inside the nested category more and is expected to be an example item, not a
		// category.
		assertTrue(child(more(), "uart") instanceof ExampleCategoryItem);
		assertEquals("Echoes", child(more(), "uart").getDescription());
	}

	@Test
	public void catalogueLeavesOutMissingAndIncompleteFolders() {
		// A folder that does not exist is expected to be refused, so the list still holds only the
		// temporary folder.
		plugin.registerSearchPath(new File(examples, "missing").getPath());
		assertEquals(Arrays.asList(examples.getPath()), plugin.getExampleSearchPaths());
		assertEquals(1, plugin.getExampleCategories().size());
		assertNull(child(boards(), "notes"));
		// An empty information.properties is expected to give the plug-in's fallback text rather
		// than an empty description.
		assertEquals("No information available", child(boards(), "nodesc").getDescription());
	}

	@Test
	public void importIntoTheWorkspace() throws Exception {
		// Project names are expected to come from the example's direct parent category, so uart
		// becomes more_uart, not boards_more_uart.
		ExampleCreationOperation operation = new ExampleCreationOperation(Arrays.asList(blinky(), (ExampleCategoryItem) child(more(), "uart")));
		assertTrue(run(operation).isOK());
		IProject project = root().getProject("boards_blinky");
		// getProjects is expected to list the created projects in the order the items were given.
		assertEquals(Arrays.asList(project, root().getProject("more_uart")), operation.getProjects());
		assertTrue(project.isOpen());
		assertTrue(project.hasNature("com.rt.hightec.buildsystem.global.project.nature"));
		assertTrue(project.getFile("src/main.c").exists());
		assertEquals(project, ActiveProjectService.getInstance().getActiveProject());
	}

	@Test
	public void exampleWizard() {
		WizardDialog dialog = openWizard();
		assertEquals(plugin.getTranslation("wizard.example.page.title"), dialog.getMessage());
		assertTrue(labels(dialog).contains(plugin.getTranslation("wizard.example.page.description")));
		assertTrue(labels(dialog).contains("logo"));
		Tree tree = controls(dialog.getShell(), Tree.class).get(0);
		Event hover = new Event();
		// The point lies one pixel inside the first tree item, boards, so the tool tip raised is
		// that category's and shows its description.
		hover.x = tree.getItem(0).getBounds().x + 1;
		hover.y = tree.getItem(0).getBounds().y + 1;
		tree.notifyListeners(SWT.MouseHover, hover);
		assertTrue(labels(dialog).contains("Board examples"));
		ExampleTreeLabelProvider labelProvider = new ExampleTreeLabelProvider();
		// The label provider is expected to hand back one cached image for the same item instead
		// of a new one on each call.
		assertSame(labelProvider.getImage(blinky()), labelProvider.getImage(blinky()));
		// Checking the category is expected to check every descendant: both examples, the nested
		// category and its example.
		checkFirstCategory(dialog);
		Set<String> checked = new HashSet<String>();
		checkedItems(tree.getItems(), checked);
		assertEquals(new HashSet<String>(Arrays.asList("boards", "blinky", "nodesc", "more", "uart")), checked);
		pressFinish(dialog);
		// Three projects result, one for each example (blinky, nodesc, uart); the categories
		// boards and more import nothing.
		assertEquals(3, root().getProjects().length);
		assertTrue(root().getProject("more_uart").isOpen());
	}

	@Test
	public void importListeners() {
		final List<IProject> imported = new ArrayList<IProject>();
		plugin.registerIImportListener(new IImportListener() {
			@Override
			public void notifyProjectImport(IProject project) {
				imported.add(project);
			}
		});
		WizardDialog dialog = openWizard();
		checkFirstCategory(dialog);
		pressFinish(dialog);
		// One notification for each imported example, naming exactly the projects now in the
		// workspace.
		assertEquals(3, imported.size());
		assertEquals(new HashSet<IProject>(Arrays.asList(root().getProjects())), new HashSet<IProject>(imported));
	}

	@Test
	public void exampleAlreadyImported() {
		assertTrue(run(new ExampleCreationOperation(Arrays.asList(blinky()))).isOK());
		ExampleCreationOperation again = new ExampleCreationOperation(Arrays.asList(blinky()));
		// boards_blinky already exists, so a second import is expected to fail with ERROR and
		// report no projects.
		assertEquals(IStatus.ERROR, run(again).getSeverity());
		assertTrue(again.getProjects().isEmpty());
		WizardDialog dialog = openWizard();
		checkFirstCategory(dialog);
		// With the category checked, the page is expected to name the clashing example, not its
		// project, before Finish is pressed.
		assertEquals("Follow Projects already exists: blinky ", dialog.getErrorMessage());
		assertFalse(dialog.getShell().getDefaultButton().isEnabled());
		// The dialog was opened without blocking and is never finished here, so it is closed by
		// hand.
		dialog.close();
	}

	private static IWorkspaceRoot root() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	private static ExampleCategory boards() {
		// Assumes the first category is boards, as exampleCatalogue asserts.
		return plugin.getExampleCategories().get(0);
	}

	private static ExampleCategory more() {
		return (ExampleCategory) child(boards(), "more");
	}

	private static ExampleCategoryItem blinky() {
		return (ExampleCategoryItem) child(boards(), "blinky");
	}

	/**
	 * Returns the first child with the name, or null when none matches, which the check on notes
	 * relies on.
	 */
	private static ExampleTreeItem child(ExampleCategory category, String name) {
		for (ExampleTreeItem item : category.getChildren()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}

	private static HTStatus run(ExampleCreationOperation operation) {
		return Transaction.executeSingleAction(operation, TransactionType.DEFAULT, "import", null);
	}

	private static WizardDialog openWizard() {
		HighTecExampleWizard wizard = new HighTecExampleWizard();
		wizard.init(null, null);
		WizardDialog dialog = new WizardDialog(null, wizard);
		// With blocking off, open returns at once, and the test thread goes on to drive the dialog
		// with events.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/**
	 * A depth-first walk from control, itself included, that collects every control of the type.
	 * For a Shell it also walks the child shells, so the widgets on a tool tip's shell are found
	 * along with the dialog's own.
	 */
	private static <T> List<T> controls(Control control, Class<T> type) {
		List<T> all = new ArrayList<T>();
		if (type.isInstance(control)) {
			all.add(type.cast(control));
		}
		List<Control> children = new ArrayList<Control>();
		if (control instanceof Composite) {
			children.addAll(Arrays.asList(((Composite) control).getChildren()));
		}
		if (control instanceof Shell) {
			children.addAll(Arrays.asList(((Shell) control).getShells()));
		}
		for (Control child : children) {
			all.addAll(controls(child, type));
		}
		return all;
	}

	/** The texts of the dialog's labels and tool tips, and "logo" for a 64 pixel wide image. */
	private static String labels(WizardDialog dialog) {
		String texts = "";
		for (Label label : controls(dialog.getShell(), Label.class)) {
			// A label with the text "Board examples" and no image adds "Board examples\n"; an
			// empty label with a 64 pixel wide image adds "logo\n". Callers match with contains,
			// so one text must sit on one label.
			texts += label.getText() + (label.getImage() != null && label.getImage().getBounds().width == 64 ? "logo\n" : "\n");
		}
		return texts;
	}

	private static void checkFirstCategory(WizardDialog dialog) {
		Tree tree = controls(dialog.getShell(), Tree.class).get(0);
		Event check = new Event();
		check.detail = SWT.CHECK;
		check.item = tree.getItem(0);
		// SWT's setChecked sends no event, so the Selection event with detail CHECK that a click
		// on the box would send is raised by hand.
		tree.getItem(0).setChecked(true);
		tree.notifyListeners(SWT.Selection, check);
	}

	/**
	 * Recurses through every tree level and collects the text of each checked item, whatever its
	 * depth.
	 */
	private static void checkedItems(TreeItem[] items, Set<String> checked) {
		for (TreeItem item : items) {
			if (item.getChecked()) {
				checked.add(item.getText());
			}
			checkedItems(item.getItems(), checked);
		}
	}

	private static void pressFinish(WizardDialog dialog) {
		assertTrue(dialog.getShell().getDefaultButton().isEnabled());
		// Calls the default button's Selection listeners directly, which runs the dialog's
		// handling as a click would.
		dialog.getShell().getDefaultButton().notifyListeners(SWT.Selection, new Event());
	}
}
