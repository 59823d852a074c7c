package cn.obnezo.campus.model;

/**
 * An express company serving the school; the id is the key of the local table and is sent with an
 * order.
 */
public class ExpressCompany {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
