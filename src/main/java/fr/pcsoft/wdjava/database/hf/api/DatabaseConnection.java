/*
 * Declares the contract of a database connection: its identity and credentials, auto-commit mode,
 * record set and transaction sources, schema, path, feature checks and open/close state.
 */
package fr.pcsoft.wdjava.database.hf.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.HFSchema;

public interface DatabaseConnection
{
	void setUserName(String userName);

	void setAutoCommit(boolean autoCommit);

	boolean isAutoCommit();

	HFDataSource getRecordSet();

	void setDescription(String description);

	String getName();

	boolean hasFeature(String feature);

	String getPassword();

	WDObjet getValue();

	HFDataSource getTransaction();

	HFSchema getSchema();

	String getPath();

	void close();

	boolean isOpen();
}
