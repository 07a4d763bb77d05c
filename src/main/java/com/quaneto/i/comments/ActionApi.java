package com.quaneto.i.comments;

public interface ActionApi {

	/**
	 * Every action here is keyed by user name, not by user id.
	 */
	g.b.b_2 enable(String userName);

	g.b.b_2 disable(String userName);

	g.b.b_2 start(String userName);

	g.b.b_2 stop(String userName);

}
