package com.dalrenex.client;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the storage service's client library, which can't be had here. The service's
 * device table is an XML file whose path is the system property storage.devices, one Device
 * element a device, its fields as attributes:
 * {@code <Device UserGuid="..." HostName="..." DeviceType="..." OsVersion="..." ClientVersion="..."
 * LastLogin="2026-12-15 10:00:00Z" LastReport="..." SyncStatus="1"/>}.
 */
public class WcfClientLibStorage {

	/**
	 * The devices of the given user, each a map from field name to text. Throws when the table
	 * can't be read.
	 */
	public List<Map<String, String>> GetUserDevices(String userGuid) throws Exception {
		NodeList devices = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(System.getProperty("storage.devices"))).getElementsByTagName("Device");
		List<Map<String, String>> rows = new ArrayList<>();
		for (int i = 0; i < devices.getLength(); i++) {
			Element device = (Element) devices.item(i);
			if (!device.getAttribute("UserGuid").equals(userGuid))
				continue;
			Map<String, String> row = new LinkedHashMap<>();
			NamedNodeMap fields = device.getAttributes();
			for (int j = 0; j < fields.getLength(); j++)
				row.put(fields.item(j).getNodeName(), fields.item(j).getNodeValue());
			rows.add(row);
		}
		return rows;
	}
}
