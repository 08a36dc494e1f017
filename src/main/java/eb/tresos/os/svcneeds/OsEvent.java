package eb.tresos.os.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Root class of entries mapping EB tresos Os/os:events model objects.
 */
@Root(name = "events", strict = true)
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.events_1.xsd", prefix = "os")
public class OsEvent
{
    /** Collection of event entries, each representing a OsEvent/os:event object in model. */
    @ElementList(entry = "event", required = false, inline = true)
    private Collection<EventEntry> m_entries;

    /**
     *
     * @param moduleConfigCtxt a {@link DCtxt} with preloaded module configuration.
     * @param status in case of errors details will be reported here
     * @return collection of entries mapped from 'os:events' object in model.
     */
    public Collection<EventEntry> getEntries(final DCtxt moduleConfigCtxt, final APIOperationStatus status)
    {
        // The field is overwritten with the preprocess result, so later calls start from the
        // processed collection.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     *
     * @param entries a collection of entries
     */
    public void setEntries(final Collection<EventEntry> entries)
    {
        m_entries = entries;
    }

    /**
     * Description of OsEvent/os:event object in model.
     *
     */
    public static class EventEntry extends AbstractExpressionEntry
    {
        /**
         * This is a wrapped list: task names appear as name elements inside a tasks element, not
         * inline like the event entries.
         */
        @ElementList(entry = "name", required = false, name = "tasks")
        private Collection<SingleValue> m_taskNames;

        /**
         * @return m_taskNames value
         */
        public Collection<SingleValue> getTaskNames()
        {
            // Stores the new empty list, so additions through the returned collection are kept.
            if (null == m_taskNames)
            {
                m_taskNames = new ArrayList<SingleValue>();
            }
            return m_taskNames;
        }

        /**
         * @param taskNames the taskNames to set
         */
        public void setTaskNames(final Collection<SingleValue> taskNames)
        {
            m_taskNames = taskNames;
        }
    }

}
