package eb.tresos.os.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Root class of entries mapping EB tresos Os/os:alarms model objects.
 */
@Root(name = "alarms", strict = true)
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.alarms_1.xsd", prefix = "os")
public class OsAlarm
{
    /**
     * Collection of alarm entries, each representing a OsAlarm/os:alarm object in model.
     */
    @ElementList(entry = "alarm", inline = true, required = false)
    private Collection<AlarmEntry> m_entries;

    /**
     *
     * @param moduleConfigCtxt a {@link DCtxt} with preloaded module configuration.
     * @param status in case of errors details will be reported here
     * @return collection of entries mapped from 'os:alarms' object in model.
     */
    public Collection<AlarmEntry> getEntries(final DCtxt moduleConfigCtxt, final APIOperationStatus status)
    {
        // As in the other roots, the field is overwritten with the preprocessed collection, so
        // repeated calls feed already processed entries back in.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     *
     * @param entries a collection of entries
     */
    public void setEntries(final Collection<AlarmEntry> entries)
    {
        m_entries = entries;
    }

    /**
     * Description of OsAlarm/os:alarm object in model.
     *
     */
    public static class AlarmEntry extends AbstractExpressionEntry
    {
        @Element(name = "osCounter", required = true)
        private SingleValue m_osCounter;
        /**
         * Defaults to the name of OsAlarmActivateTask, which is what the enum's toString returns.
         * The element is required, so an entry read from XML supplies its own value; the default
         * only holds for entries built in code.
         */
        @Element(name = "action", required = true)
        private SingleValue m_action = new SingleValue(OsAlarmAction.OsAlarmActivateTask.toString());
        @Element(name = "actionTask", required = false)
        private SingleValue m_actionTask;
        @Element(name = "actionEvent", required = false)
        private SingleValue m_actionEvent;
        @Element(name = "applicationRef", required = false)
        private SingleValue m_applicationRef;

        @ElementList(entry = "name", name = "applications", required = false)
        private Collection<SingleValue> m_accessingApplications;

        /**
         * Alarm Actions
         */
        public enum OsAlarmAction
        {
            /** Task activation action */
            OsAlarmActivateTask,
            /** Event setting action */
            OsAlarmSetEvent
        }

        /**
         * @return m_osCounter value
         */
        public SingleValue getOsCounter()
        {
            // osCounter is required when read, so null here only follows setOsCounter(null) or an
            // entry built in code without it.
            return (null == m_osCounter) ? new SingleValue(null) : m_osCounter;
        }

        /**
         * @param osCounter the osCounter to set
         */
        public void setOsCounter(final SingleValue osCounter)
        {
            m_osCounter = osCounter;
        }

        /**
         * @return m_action value
         */
        public SingleValue getAction()
        {
            // After setAction(null) this returns an empty placeholder, not the OsAlarmActivateTask
            // default.
            return (null == m_action) ? new SingleValue(null) : m_action;
        }

        /**
         * @param action the m_action to set
         */
        public void setAction(final SingleValue action)
        {
            m_action = action;
        }

        /**
         * @return m_actionTask value
         */
        public SingleValue getActionTask()
        {
            return (null == m_actionTask) ? new SingleValue(null) : m_actionTask;
        }

        /**
         * @param actionTask the m_actionTask to set
         */
        public void setActionTask(final SingleValue actionTask)
        {
            m_actionTask = actionTask;
        }

        /**
         *
         * @return m_actionEvent value
         */
        public SingleValue getActionEvent()
        {
            return (null == m_actionEvent) ? new SingleValue(null) : m_actionEvent;
        }

        /**
         *
         * @param actionEvent the m_actionEvent to set
         */
        public void setActionEvent(final SingleValue actionEvent)
        {
            m_actionEvent = actionEvent;
        }

        /**
         * @return the accessingApplications
         */
        public Collection<SingleValue> getAccessingApplications()
        {
            // Unlike the single values, the new empty list is stored, so elements added through
            // the returned collection stay in the entry.
            if (null == m_accessingApplications)
            {
                m_accessingApplications = new ArrayList<>();
            }
            return m_accessingApplications;
        }

        /**
         * @param accessingApplications the accessingApplications to set
         */
        public void setAccessingApplications(final Collection<SingleValue> accessingApplications)
        {
            m_accessingApplications = accessingApplications;
        }

        /**
         * @return m_applicationRef
         */
        public SingleValue getApplicationRef()
        {
            return (null == m_applicationRef) ? new SingleValue(null) : m_applicationRef;
        }

        /**
         * @param applicationRef the applicationRef to set
         */
        public void setApplicationRef(final SingleValue applicationRef)
        {
            this.m_applicationRef = applicationRef;
        }
    }

}
