/*
 * Sorts one fixed list of six nodes with each comparator and checks the resulting key order. The
 * list mixes case in names and extensions, holds an empty and an unparsable date, and has two
 * folders, so each comparator's handling of these shows in the expected order.
 */
package com.dalrenex.cloudconn;

import static org.junit.Assert.assertEquals;

import com.dalrenex.cloudconn.comparators.FileNodeComparator;
import com.dalrenex.cloudconn.comparators.FileNodeDateAscComparator;
import com.dalrenex.cloudconn.comparators.FileNodeDateDescComparator;
import com.dalrenex.cloudconn.comparators.FileNodeExtAscComparator;
import com.dalrenex.cloudconn.comparators.FileNodeExtDescComparator;
import com.dalrenex.cloudconn.comparators.FileNodeNameAscComparator;
import com.dalrenex.cloudconn.comparators.FileNodeNameDescComparator;
import com.dalrenex.cloudconn.comparators.FileNodeSizeAscComparator;
import com.dalrenex.cloudconn.comparators.FileNodeSizeDescComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Folders first in every order; files in the order each comparator's code gives.
 */
@RunWith(RobolectricTestRunner.class)
public class FileNodeComparatorsTest {
	// Empty and unparsable dates count as the oldest.
	private static final FileNode[] NODES = {
			new FileNode("C.jpg", false, 20, ""),
			new FileNode("d.txt", false, 5, "garbage"),
			new FileNode("a.pdf", false, 10, "2023-05-01 10:00:00"),
			new FileNode("b.TXT", false, 30, "2024-06-01 10:00:00"),
			new FileNode("Docs", true, 0, "2024-01-01 00:00:00"),
			new FileNode("apps", true, 0, "2020-01-01 00:00:00"),
	};

	@Before
	public void setUp() throws Exception {
		AppTestSupport.freshProcess();
	}

	private static List<String> sorted(Comparator<FileNode> comparator) {
		// Copies NODES into a fresh list each time, so sorting never reorders the shared array
		// between assertions.
		List<FileNode> nodes = new ArrayList<>(Arrays.asList(NODES));
		nodes.sort(comparator);
		List<String> keys = new ArrayList<>();
		// Null entries map to null keys, so a sort that keeps nulls can still be compared by key.
		for (FileNode node : nodes)
			keys.add(node == null ? null : node.getKey());
		return keys;
	}

	private static void assertOrder(Comparator<FileNode> comparator, String... keys) {
		assertEquals(Arrays.asList(keys), sorted(comparator));
	}

	@Test
	public void byNameAndSize() {
		// Keys compare without regard to case: apps comes before Docs, and b.TXT before C.jpg
		// before d.txt. The two name classes give opposite orders.
		assertOrder(new FileNodeNameDescComparator(), "apps", "Docs", "a.pdf", "b.TXT", "C.jpg", "d.txt");
		assertOrder(new FileNodeNameAscComparator(), "Docs", "apps", "d.txt", "C.jpg", "b.TXT", "a.pdf");
		// Folders keep apps before Docs under both size sorts, while files run 5, 10, 20, 30 bytes
		// one way and the reverse the other.
		assertOrder(new FileNodeSizeAscComparator(), "apps", "Docs", "d.txt", "a.pdf", "C.jpg", "b.TXT");
		assertOrder(new FileNodeSizeDescComparator(), "apps", "Docs", "b.TXT", "C.jpg", "a.pdf", "d.txt");
	}

	@Test
	public void byDate() {
		// Empty and unparsable dates rank oldest, so ascending puts C.jpg and d.txt before the
		// 2023 and 2024 files. Those two compare equal and keep their list order because List.sort
		// is stable, which is why C.jpg still precedes d.txt when descending.
		assertOrder(new FileNodeDateAscComparator(), "apps", "Docs", "C.jpg", "d.txt", "a.pdf", "b.TXT");
		assertOrder(new FileNodeDateDescComparator(), "Docs", "apps", "b.TXT", "a.pdf", "C.jpg", "d.txt");
	}

	@Test
	public void byExtensionThenKey() {
		// Extensions compare ignoring case, jpg, pdf, txt one way and the reverse the other, while
		// b.TXT and d.txt share txt and stay b before d in both orders because the key breaks the
		// tie.
		assertOrder(new FileNodeExtDescComparator(), "apps", "Docs", "C.jpg", "a.pdf", "b.TXT", "d.txt");
		assertOrder(new FileNodeExtAscComparator(), "apps", "Docs", "b.TXT", "d.txt", "a.pdf", "C.jpg");
	}

	@Test
	public void byTheCurrentSortMode() {
		// With sortMode null the general comparator yields the same order as
		// FileNodeNameDescComparator; after DATE_DSC is set, a new one yields the date-descending
		// order.
		assertOrder(new FileNodeComparator(), "apps", "Docs", "a.pdf", "b.TXT", "C.jpg", "d.txt");
		MainActivity.sortMode = SortMode.DATE_DSC;
		assertOrder(new FileNodeComparator(), "Docs", "apps", "b.TXT", "a.pdf", "C.jpg", "d.txt");

		// In a mixed list the folder comes first, the file next and the null last.
		List<FileNode> nodes = new ArrayList<>(Arrays.asList(null, NODES[0], NODES[4]));
		nodes.sort(new FileNodeComparator());
		assertEquals(Arrays.asList(NODES[4], NODES[0], null), nodes);
	}
}
