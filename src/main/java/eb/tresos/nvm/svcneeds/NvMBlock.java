package eb.tresos.nvm.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The root class for all information about blocks describing the location and contents of block data in RAM and ROM.
 */
@Root(name = "blocks", strict = true)
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/nvm.blocks_1.xsd", prefix = "nvm")
public class NvMBlock
{
    /** Collection of block entries, each representing a NvMBlock/nvm:block object in model. */
    @ElementList(entry = "block", required = false, inline = true)
    private Collection<BlockEntry> m_entries;

    /**
     *
     * @param moduleConfigCtxt a {@link DCtxt} with preloaded module configuration.
     * @param status in case of errors details will be reported here
     * @return collection of entries mapped from 'nvm:blocks' object in model.
     */
    public Collection<BlockEntry> getEntries(final DCtxt moduleConfigCtxt, final APIOperationStatus status)
    {
        // Replaces the stored collection with the result of preprocess. Afterwards the field holds
        // the processed entries, so a second call passes those back in rather than the list as
        // read. When no block elements were present, the field is null on entry because the list
        // is optional and inline.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     *
     * @param entries a collection of entries
     */
    public void setEntries(final Collection<BlockEntry> entries)
    {
        // Stores the given reference as is. The next getEntries call runs preprocess on it and
        // replaces the field with the result. Passing null leaves the entries absent.
        m_entries = entries;
    }

    /**
     * Description of NvMBlock/nvm:block object in model.
     *
     */
    public static class BlockEntry extends AbstractExpressionEntry
    {
        /**
         * NvMBlock/nvm:block/type object in model.
         */
        @Element(name = "type", required = false)
        private SingleValue m_type;

        /**
         * NvMBlock/nvm:block/nDataSets object in model.
         */
        @Element(name = "nDataSets", required = false)
        private SingleValue m_nDataSets;

        /**
         * NvMBlock/nvm:block/length object in model.
         */
        @Element(name = "length", required = false)
        private SingleValue m_length;

        /**
         * NvMBlock/nvm:block/crc object in model.
         */
        @Element(name = "crc", required = false)
        private SingleValue m_crc;

        /**
         * NvMBlock/nvm:block/writeOnlyOnce object in model.
         */
        @Element(name = "writeOnlyOnce", required = false)
        private SingleValue m_writeOnlyOnce;

        /**
         * NvMBlock/nvm:block/writingPriority object in model.
         */
        @Element(name = "writingPriority", required = false)
        private SingleValue m_writingPriority;

        /**
         * NvMBlock/nvm:block/calcRamBlockCrc object in model.
         */
        @Element(name = "calcRamBlockCrc", required = false)
        private SingleValue m_calcRamBlockCrc;

        /**
         * NvMBlock/nvm:block/ramBlockDataAddress object in model.
         */
        @Element(name = "ramBlockDataAddress", required = false)
        private SingleValue m_ramBlockDataAddress;

        /**
         * NvMBlock/nvm:block/romBlockDataAddress object in model.
         */
        @Element(name = "romBlockDataAddress", required = false)
        private SingleValue m_romBlockDataAddress;

        /**
         * NvMBlock/nvm:block/readonly object in model.
         */
        @Element(name = "readonly", required = false)
        private SingleValue m_readonly;

        /**
         * NvMBlock/nvm:block/resistantToChangedSw object in model.
         */
        @Element(name = "resistantToChangedSw", required = false)
        private SingleValue m_resistantToChangedSw;

        /**
         * NvMBlock/nvm:block/restoreAtStart object in model.
         */
        @Element(name = "restoreAtStart", required = false)
        private SingleValue m_restoreAtStart;

        /**
         * NvMBlock/nvm:block/storeAtShutdown object in model.
         */
        @Element(name = "storeAtShutdown", required = false)
        private SingleValue m_storeAtShutdown;

        /**
         * NvMBlock/nvm:block/singleBlockCallback object in model.
         */
        @Element(name = "singleBlockCallback", required = false)
        private SingleValue m_singleBlockCallback;

        /**
         * NvMBlock/nvm:block/initBlockCallback object in model.
         */
        @Element(name = "initBlockCallback", required = false)
        private SingleValue m_initBlockCallback;

        /**
         * NvMBlock/nvm:block/readRamBlockFromNvCallback object in model.
         */
        @Element(name = "readRamBlockFromNvCallback", required = false)
        private SingleValue m_readRamBlockFromNvCallback;

        /**
         * NvMBlock/nvm:block/writeRamBlockToNvCallback object in model.
         */
        @Element(name = "writeRamBlockToNvCallback", required = false)
        private SingleValue m_writeRamBlockToNvCallback;

        /**
         * NvMBlock/nvm:block/blockUseSyncMechanism object in model.
         */
        @Element(name = "blockUseSyncMechanism", required = false)
        private SingleValue m_blockUseSyncMechanism;

        /**
         * @return the type
         */
        public SingleValue getType()
        {
            // A null field means the optional type element was absent from the XML or was set to
            // null. The getter hands out a new SingleValue(null) instead, so callers never see
            // null. The placeholder is not stored: the field stays null, each call returns a
            // different instance, and nothing done to the placeholder reaches the entry.
            if (null == m_type)
            {
                return new SingleValue(null);
            }
            return m_type;
        }

        /**
         * @param type the type to set
         */
        public void setType(final SingleValue type)
        {
            // Setting null makes getType fall back to a fresh placeholder again.
            m_type = type;
        }

        /**
         * @return the nDataSets
         */
        public SingleValue getnDataSets()
        {
            // Same rule as getType: an absent nDataSets element yields a fresh empty value that is
            // not kept.
            if (null == m_nDataSets)
            {
                return new SingleValue(null);
            }
            return m_nDataSets;
        }

        /**
         * @param nDataSets the nDataSets to set
         */
        public void setnDataSets(final SingleValue nDataSets)
        {
            m_nDataSets = nDataSets;
        }

        /**
         * @return the length
         */
        public SingleValue getLength()
        {
            // An absent length gives a new placeholder on every call, so compare values, not
            // instances.
            if (null == m_length)
            {
                return new SingleValue(null);
            }
            return m_length;
        }

        /**
         * @param length the length to set
         */
        public void setLength(final SingleValue length)
        {
            m_length = length;
        }

        /**
         * @return the crc
         */
        public SingleValue getCrc()
        {
            // An absent crc element yields an empty value, not an exception; the same holds for
            // calcRamBlockCrc below.
            if (null == m_crc)
            {
                return new SingleValue(null);
            }
            return m_crc;
        }

        /**
         * @param crc the crc to set
         */
        public void setCrc(final SingleValue crc)
        {
            m_crc = crc;
        }

        /**
         * @return the calcRamBlockCrc
         */
        public SingleValue getCalcRamBlockCrc()
        {
            if (null == m_calcRamBlockCrc)
            {
                return new SingleValue(null);
            }
            return m_calcRamBlockCrc;
        }

        /**
         * @param calcRamBlockCrc the calcRamBlockCrc to set
         */
        public void setCalcRamBlockCrc(final SingleValue calcRamBlockCrc)
        {
            m_calcRamBlockCrc = calcRamBlockCrc;
        }

        /**
         * @return the ramBlockDataAddress
         */
        public SingleValue getRamBlockDataAddress()
        {
            // The RAM and ROM address elements are both optional. Each getter returns its own
            // fresh placeholder when its element is missing.
            if (null == m_ramBlockDataAddress)
            {
                return new SingleValue(null);
            }
            return m_ramBlockDataAddress;
        }

        /**
         * @param ramBlockDataAddress the ramBlockDataAddress to set
         */
        public void setRamBlockDataAddress(final SingleValue ramBlockDataAddress)
        {
            m_ramBlockDataAddress = ramBlockDataAddress;
        }

        /**
         * @return the romBlockDataAddress
         */
        public SingleValue getRomBlockDataAddress()
        {
            if (null == m_romBlockDataAddress)
            {
                return new SingleValue(null);
            }
            return m_romBlockDataAddress;
        }

        /**
         * @param romBlockDataAddress the romBlockDataAddress to set
         */
        public void setRomBlockDataAddress(final SingleValue romBlockDataAddress)
        {
            m_romBlockDataAddress = romBlockDataAddress;
        }

        /**
         * @return the readonly
         */
        public SingleValue getReadonly()
        {
            if (null == m_readonly)
            {
                return new SingleValue(null);
            }
            return m_readonly;
        }

        /**
         * @param readonly the readonly to set
         */
        public void setReadonly(final SingleValue readonly)
        {
            m_readonly = readonly;
        }

        /**
         * @return the resistantToChangedSw
         */
        public SingleValue getResistantToChangedSw()
        {
            if (null == m_resistantToChangedSw)
            {
                return new SingleValue(null);
            }
            return m_resistantToChangedSw;
        }

        /**
         * @param resistantToChangedSw the resistantToChangedSw to set
         */
        public void setResistantToChangedSw(final SingleValue resistantToChangedSw)
        {
            m_resistantToChangedSw = resistantToChangedSw;
        }

        /**
         * @return the restoreAtStart
         */
        public SingleValue getRestoreAtStart()
        {
            if (null == m_restoreAtStart)
            {
                return new SingleValue(null);
            }
            return m_restoreAtStart;
        }

        /**
         * @param restoreAtStart the restoreAtStart to set
         */
        public void setRestoreAtStart(final SingleValue restoreAtStart)
        {
            m_restoreAtStart = restoreAtStart;
        }

        /**
         * @return the writeOnlyOnce
         */
        public SingleValue getWriteOnlyOnce()
        {
            if (null == m_writeOnlyOnce)
            {
                return new SingleValue(null);
            }
            return m_writeOnlyOnce;
        }

        /**
         * @param writeOnlyOnce the writeOnlyOnce to set
         */
        public void setWriteOnlyOnce(final SingleValue writeOnlyOnce)
        {
            m_writeOnlyOnce = writeOnlyOnce;
        }

        /**
         * @return the writingPriority
         */
        public SingleValue getWritingPriority()
        {
            // The field has no initial value, so a missing writingPriority element reads as an
            // empty value rather than any priority.
            if (null == m_writingPriority)
            {
                return new SingleValue(null);
            }
            return m_writingPriority;
        }

        /**
         * @param writingPriority the writingPriority to set
         */
        public void setWritingPriority(final SingleValue writingPriority)
        {
            m_writingPriority = writingPriority;
        }

        /**
         * @return the storeAtShutdown
         */
        public SingleValue getStoreAtShutdown()
        {
            if (null == m_storeAtShutdown)
            {
                return new SingleValue(null);
            }
            return m_storeAtShutdown;
        }

        /**
         * @param storeAtShutdown the storeAtShutdown to set
         */
        public void setStoreAtShutdown(final SingleValue storeAtShutdown)
        {
            m_storeAtShutdown = storeAtShutdown;
        }

        /**
         * @return the singleBlockCallback
         */
        public SingleValue getSingleBlockCallback()
        {
            // The four callback elements follow the same rule: a missing callback gives an empty
            // value, never null.
            if (null == m_singleBlockCallback)
            {
                return new SingleValue(null);
            }
            return m_singleBlockCallback;
        }

        /**
         * @param singleBlockCallback the singleBlockCallback to set
         */
        public void setSingleBlockCallback(final SingleValue singleBlockCallback)
        {
            m_singleBlockCallback = singleBlockCallback;
        }

        /**
         * @return the initBlockCallback
         */
        public SingleValue getInitBlockCallback()
        {
            if (null == m_initBlockCallback)
            {
                return new SingleValue(null);
            }
            return m_initBlockCallback;
        }

        /**
         * @param initBlockCallback the initBlockCallback to set
         */
        public void setInitBlockCallback(final SingleValue initBlockCallback)
        {
            m_initBlockCallback = initBlockCallback;
        }

        /**
         * @return the readRamBlockFromNvCallback
         */
        public SingleValue getReadRamBlockFromNvCallback()
        {
            if (null == m_readRamBlockFromNvCallback)
            {
                return new SingleValue(null);
            }
            return m_readRamBlockFromNvCallback;
        }

        /**
         * @param readRamBlockFromNvCallback the readRamBlockFromNvCallback to set
         */
        public void setReadRamBlockFromNvCallback(final SingleValue readRamBlockFromNvCallback)
        {
            m_readRamBlockFromNvCallback = readRamBlockFromNvCallback;
        }

        /**
         * @return the writeRamBlockToNvCallback
         */
        public SingleValue getWriteRamBlockToNvCallback()
        {
            if (null == m_writeRamBlockToNvCallback)
            {
                return new SingleValue(null);
            }
            return m_writeRamBlockToNvCallback;
        }

        /**
         * @param writeRamBlockToNvCallback the writeRamBlockToNvCallback to set
         */
        public void setWriteRamBlockToNvCallback(final SingleValue writeRamBlockToNvCallback)
        {
            m_writeRamBlockToNvCallback = writeRamBlockToNvCallback;
        }

        /**
         * @return the blockUseSyncMechanism
         */
        public SingleValue getBlockUseSyncMechanism()
        {
            // Every BlockEntry getter returns non-null, so callers need no null check on the
            // returned SingleValue itself.
            if (null == m_blockUseSyncMechanism)
            {
                return new SingleValue(null);
            }
            return m_blockUseSyncMechanism;
        }

        /**
         * @param blockUseSyncMechanism the blockUseSyncMechanism to set
         */
        public void setBlockUseSyncMechanism(final SingleValue blockUseSyncMechanism)
        {
            m_blockUseSyncMechanism = blockUseSyncMechanism;
        }

    }
}
