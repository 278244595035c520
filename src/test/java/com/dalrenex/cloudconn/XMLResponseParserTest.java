/*
 * Feeds XML strings through XMLResponseParser.parseResult and checks that one Result comes from
 * each element named by the main tag, with that element's child fields copied in.
 */
package com.dalrenex.cloudconn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMLResponseParserTest {
	private static List<Result> parse(String xml, String mainTag) throws Exception {
		return new XMLResponseParser().parseResult(new ByteArrayInputStream(xml.getBytes("UTF-8")), mainTag);
	}

	@Test
	public void oneResultForEachMainTag() throws Exception {
		// The Success and Reason directly under Response lie outside any Result, so they must
		// neither create nor alter a result. TRUE counts as true, and no counts as false.
		List<Result> results = parse("<Response><Success>true</Success><Reason>stray</Reason>"
				+ "<Result><Success>TRUE</Success><Reason>ok</Reason><Context>c</Context><Context1>c1</Context1></Result>"
				+ "<Result><Success>no</Success><Reason>denied</Reason></Result></Response>", "Result");
		assertEquals(2, results.size());
		assertTrue(results.get(0).isSuccess());
		assertEquals("ok", results.get(0).getReason());
		assertEquals("c", results.get(0).getContext());
		assertEquals("c1", results.get(0).getContext1());
		assertFalse(results.get(1).isSuccess());
		assertEquals("denied", results.get(1).getReason());
		// A child tag absent from its Result leaves that field null.
		assertNull(results.get(1).getContext());

		// With no main tag present the list comes back empty rather than null.
		assertTrue(parse("<Response><Success>true</Success></Response>", "Result").isEmpty());
	}
}
