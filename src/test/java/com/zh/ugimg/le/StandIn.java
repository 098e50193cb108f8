package com.zh.ugimg.le;

import java.io.File;
import stubs.server.StandInServer;

/** The stand-in server (stubs/server) on the address the app calls, started once for the whole run. */
final class StandIn {
	private static StandInServer server;

	static synchronized StandInServer get() throws Exception {
		if (server == null) {
			File dir = new File("target/standin");
			if (dir.exists()) {
				for (File f : dir.listFiles()) f.delete();
			}
			server = StandInServer.start(1124, new File(dir, "standin.data"));
		}
		return server;
	}
}
