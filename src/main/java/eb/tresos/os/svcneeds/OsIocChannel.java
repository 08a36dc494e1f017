package eb.tresos.os.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.AbstractNamedEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The root class for all information about all {@link IocChannelEntry} objects - associated with OsIocChannel/os:iocChannel objects in
 * model.
 */
@Root(name = "iocChannels", strict = true)
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.iocChannels_1.xsd", prefix = "os")
public class OsIocChannel
{
    /**
     * Collection of all read IOC queues, each associated with OsIocChannel/os:iocChannel object(s) in model.
     */
    @ElementList(entry = "iocChannel", required = false, inline = true)
    private Collection<IocChannelEntry> m_entries;

    /**
     *
     * @param moduleConfigCtxt a {@link DCtxt} with preloaded module configuration.
     * @param status in case of errors details will be reported here
     * @return collection of entries mapped from OsIocChannel/os:iocChannels object in model.
     */
    public Collection<IocChannelEntry> getEntries(final DCtxt moduleConfigCtxt, final APIOperationStatus status)
    {
        // The field is overwritten with the preprocessed collection, so a later call passes
        // already processed entries back in.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     *
     * @param entries a collection of entries
     */
    public void setEntries(final Collection<IocChannelEntry> entries)
    {
        m_entries = entries;
    }

    /**
     * Description of OsIocChannel/os:iocChannel object in model.
     *
     */
    public static class IocChannelEntry extends AbstractExpressionEntry
    {
        /**
         * OsIocChannel/os:iocChannel/includeHeaderName object in model
         */
        @Element(name = "includeHeaderName", required = true)
        private SingleValue m_includeHeaderName;

        /**
         * OsIocChannel/os:iocChannel/communicationSemantics object in model
         */
        @Element(name = "communicationSemantics", required = true)
        private SingleValue m_communicationSemantics;

        /**
         * OsIocChannel/os:iocChannel/bufferLength object in model
         */
        @Element(name = "bufferLength", required = false)
        private SingleValue m_bufferLength;

        /**
         * OsIocChannel/os:iocChannel/initValueSymbol object in model
         */
        @Element(name = "initValueSymbol", required = false)
        private SingleValue m_initValueSymbol;

        /**
         * OsIocChannel/os:iocChannel/senderApiIsTrapping object in model
         */
        @Element(name = "senderApiIsTrapping", required = false)
        private SingleValue m_senderApiIsTrapping;

        /**
         * OsIocChannel/os:iocChannel/intraCoreLockType object in model
         */
        @Element(name = "intraCoreLockType", required = false)
        private SingleValue m_intraCoreLockType;

        /**
         * OsIocChannel/os:iocChannel/useInterCoreLock object in model
         */
        @Element(name = "useInterCoreLock", required = false)
        private SingleValue m_useInterCoreLock;

        /**
         * OsIocChannel/os:iocChannel/dataTypes object in model
         */
        @ElementList(entry = "dataType", name = "dataTypes", required = true)
        private Collection<IocDataType> m_dataTypes;

        /**
         * OsIocChannel/os:iocChannel/receiverProperties object in model
         */
        @ElementList(entry = "receiverProperties", name = "receiverProperties", required = false)
        private Collection<IocReceiverProperties> m_receiverProperties;

        /**
         * OsIocChannel/os:iocChannel/senderProperties object in model
         */
        @ElementList(entry = "senderProperties", name = "senderProperties", required = false)
        private Collection<IocSenderProperties> m_senderProperties;

        /**
         * Enumeration of available communication semantics.
         */
        public enum COMMUNICATION_SEMANTICS
        {
            OsIocQueuedCommunication, OsIocLastIsBestCommunication,
        }

        /**
         * Type of intra-core lock to be used
         */
        public static enum IntraCoreLockType
        {
            /** no lock is needed because sender and receivers are in the same context (task) */
            NO_LOCK,
            /**
             * interrupt lock (to be used when senders and receivers may belong to different tasks or ISRs within the same core and
             * protection against preemption is needed) */
            INTERRUPT_LOCK,
            /** resource lock (to be used when senders and receivers belong to different tasks within the same core) */
            RESOURCE_LOCK
        }

        /**
         * @return the includeHeaderName
         */
        public SingleValue getIncludeHeaderName()
        {
            // includeHeaderName and communicationSemantics are required when read. The placeholder
            // only appears for entries built in code or after a setter received null.
            return (null == m_includeHeaderName) ? new SingleValue(null) : m_includeHeaderName;
        }

        /**
         * @param includeHeaderName the includeHeaderName to set
         */
        public void setIncludeHeaderName(final SingleValue includeHeaderName)
        {
            m_includeHeaderName = includeHeaderName;
        }

        /**
         * @return the communicationSemantics
         */
        public SingleValue getCommunicationSemantics()
        {
            return (null == m_communicationSemantics) ? new SingleValue(null) : m_communicationSemantics;
        }

        /**
         * @param communicationSemantics the communicationSemantics to set
         */
        public void setCommunicationSemantics(final SingleValue communicationSemantics)
        {
            m_communicationSemantics = communicationSemantics;
        }

        /**
         * @return the bufferLength
         */
        public SingleValue getBufferLength()
        {
            // An absent bufferLength yields an empty value; no length is assumed here.
            return (null == m_bufferLength) ? new SingleValue(null) : m_bufferLength;
        }

        /**
         * @param bufferLength the bufferLength to set
         */
        public void setBufferLength(final SingleValue bufferLength)
        {
            m_bufferLength = bufferLength;
        }

        /**
         * @return the initValueSymbol
         */
        public SingleValue getInitValueSymbol()
        {
            return (null == m_initValueSymbol) ? new SingleValue(null) : m_initValueSymbol;
        }

        /**
         * @param initValueSymbol the initValueSymbol to set
         */
        public void setInitValueSymbol(final SingleValue initValueSymbol)
        {
            m_initValueSymbol = initValueSymbol;
        }

        /**
         * @return the senderApiIsTrapping
         */
        public SingleValue getSenderApiIsTrapping()
        {
            return (null == m_senderApiIsTrapping) ? new SingleValue(null) : m_senderApiIsTrapping;
        }

        /**
         * @param senderApiIsTrapping the senderApiIsTrapping to set
         */
        public void setSenderApiIsTrapping(final SingleValue senderApiIsTrapping)
        {
            m_senderApiIsTrapping = senderApiIsTrapping;
        }

        /**
         * @return the intraCoreLockType
         */

        public SingleValue getIntraCoreLockType()
        {
            // The lock type is held as a SingleValue, not as an IntraCoreLockType. An absent
            // element gives an empty value, not NO_LOCK.
            return (null == m_intraCoreLockType) ? new SingleValue(null) : m_intraCoreLockType;
        }

        /**
         * @param intraCoreLockType the intraCoreLockType to set
         */
        public void setIntraCoreLockType(final SingleValue intraCoreLockType)
        {
            m_intraCoreLockType = intraCoreLockType;
        }

        /**
         * @return the useInterCoreLock
         */
        public SingleValue getUseInterCoreLock()
        {
            // A missing useInterCoreLock reads as an empty value; nothing here turns it into
            // false.
            return (null == m_useInterCoreLock) ? new SingleValue(null) : m_useInterCoreLock;
        }

        /**
         * @param useInterCoreLock the useInterCoreLock to set
         */
        public void setUseInterCoreLock(final SingleValue useInterCoreLock)
        {
            m_useInterCoreLock = useInterCoreLock;
        }

        /**
         * @return the dataTypes
         */
        public Collection<IocDataType> getDataTypes()
        {
            // dataTypes is a required list when read, yet an entry built in code may lack it. The
            // getter then stores an empty list so additions through it are kept.
            if (null == m_dataTypes)
            {
                m_dataTypes = new ArrayList<IocDataType>();
            }
            return m_dataTypes;
        }

        /**
         * @param dataTypes the dataTypes to set
         */
        public void setDataTypes(final Collection<IocDataType> dataTypes)
        {
            m_dataTypes = dataTypes;
        }

        /**
         * @return the receiverProperties
         */
        public Collection<IocReceiverProperties> getReceiverProperties()
        {
            // The receiver and sender lists are optional; an absent one becomes a stored empty
            // list on first access.
            if (null == m_receiverProperties)
            {
                m_receiverProperties = new ArrayList<IocReceiverProperties>();
            }
            return m_receiverProperties;
        }

        /**
         * @param receiverProperties the receiverProperties to set
         */
        public void setReceiverProperties(final Collection<IocReceiverProperties> receiverProperties)
        {
            m_receiverProperties = receiverProperties;
        }

        /**
         * @return the senderProperties
         */
        public Collection<IocSenderProperties> getSenderProperties()
        {
            if (null == m_senderProperties)
            {
                m_senderProperties = new ArrayList<IocSenderProperties>();
            }
            return m_senderProperties;
        }

        /**
         * @param senderProperties the senderProperties to set
         */
        public void setSenderProperties(final Collection<IocSenderProperties> senderProperties)
        {
            m_senderProperties = senderProperties;
        }
    }

    /**
     * OsIocChannel/os:iocChannel/dataType object in model
     */
    public static class IocDataType extends AbstractNamedEntry
    {
        /**
         * OsIocChannel/os:iocChannel/dataType/isComplexType
         */
        @Element(name = "isComplexType", required = true)
        private SingleValue m_isComplexType;

        /**
         * OsIocChannel/os:iocChannel/dataType/isArrayOrStringType
         */
        @Element(name = "isArrayOrStringType", required = true)
        private SingleValue m_isArrayOrStringType;

        /**
         * OsIocChannel/os:iocChannel/dataType/variableLength
         */
        @Element(name = "variableLength", required = false)
        private SingleValue m_variableLength;

        /**
         * @return the isComplexType
         */
        public SingleValue getIsComplexType()
        {
            return (null == m_isComplexType) ? new SingleValue(null) : m_isComplexType;
        }

        /**
         * @param isComplexType the isComplexType to set
         */
        public void setIsComplexType(final SingleValue isComplexType)
        {
            m_isComplexType = isComplexType;
        }

        /**
         * @return the isArrayOrStringType
         */
        public SingleValue getIsArrayOrStringType()
        {
            return (null == m_isArrayOrStringType) ? new SingleValue(null) : m_isArrayOrStringType;
        }

        /**
         * @param isArrayOrStringType the isArrayOrStringType to set
         */
        public void setIsArrayOrStringType(final SingleValue isArrayOrStringType)
        {
            m_isArrayOrStringType = isArrayOrStringType;
        }

        /**
         * @return the isVariableLength
         */
        public SingleValue getIsVariableLength()
        {
            // The getter is named getIsVariableLength while the field and setter use
            // variableLength. The XML element name comes from the field annotation, so renaming
            // either method leaves the mapping as is.
            return (null == m_variableLength) ? new SingleValue(null) : m_variableLength;
        }

        /**
         * @param variableLength the isVariableLength to set
         */
        public void setVariableLength(final SingleValue variableLength)
        {
            m_variableLength = variableLength;
        }

    }

    /**
     * OsIocChannel/os:iocChannel/receiverProperties object in model
     */
    public static class IocReceiverProperties extends AbstractNamedEntry
    {
        /**
         * OsIocChannel/os:iocChannel/receiverProperties/id object in model
         */
        @Element(name = "id", required = true)
        private SingleValue m_id;

        /**
         * OsIocChannel/os:iocChannel/receiverProperties/applicationRef object in model
         */
        @Element(name = "applicationRef", required = true)
        private SingleValue m_applicationRef;

        /**
         * @return the m_id
         */
        public SingleValue getId()
        {
            // Receiver ids are required when read, while sender ids are optional. Only the sender
            // getter can meet an id missing from the XML.
            return (null == m_id) ? new SingleValue(null) : m_id;
        }

        /**
         * @param id the id to set
         */
        public void setId(final SingleValue id)
        {
            m_id = id;
        }

        /**
         * @return the m_applicationRef
         */
        public SingleValue getApplicationRef()
        {
            // applicationRef is required for both receiver and sender properties, so a placeholder
            // here only follows a null set in code.
            return (null == m_applicationRef) ? new SingleValue(null) : m_applicationRef;
        }

        /**
         * @param applicationRef the applicationRef to set
         */
        public void setApplicationRef(final SingleValue applicationRef)
        {
            m_applicationRef = applicationRef;
        }

    }

    /**
     * OsIocChannel/os:iocChannel/senderProperties object in model
     */
    public static class IocSenderProperties extends AbstractNamedEntry
    {
        /**
         * OsIocChannel/os:iocChannel/senderProperties/id object in model
         */
        @Element(name = "id", required = false)
        private SingleValue m_id;

        /**
         * OsIocChannel/os:iocChannel/senderProperties/applicationRef object in model
         */
        @Element(name = "applicationRef", required = true)
        private SingleValue m_applicationRef;

        /**
         * @return the m_id
         */
        public SingleValue getId()
        {
            // The sender id is optional, so an entry read without it returns an empty placeholder
            // here.
            return (null == m_id) ? new SingleValue(null) : m_id;
        }

        /**
         * @param id the id to set
         */
        public void setId(final SingleValue id)
        {
            m_id = id;
        }

        /**
         * @return the m_applicationRef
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
            m_applicationRef = applicationRef;
        }
    }
}
