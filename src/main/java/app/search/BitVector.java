/*
 * Stores a fixed-size set of bit flags, packed eight to a byte, with bit k in byte k >>> 3 at
 * position k & 7. It can count the set bits and list their indices. Equality and hashing go by the
 * byte contents. clone copies the byte array, so the two vectors are independent.
 */
package app.search;

import java.util.Arrays;

public final class BitVector implements Cloneable
{
	public final byte[] bits;

	public BitVector(int N)
	{
		// Rounds up to whole bytes: N = 10 gives 2 bytes, and N = 16 also gives 2.
		bits = new byte[(((N - 1) / 8) + 1)];
	}

	private BitVector(BitVector other)
	{
		bits = other.bits.clone();
	}

	public final void clearBit(int k)
	{
		bits[k >>> 3] &= ~(1 << (k & 7));
	}

	public final void setBit(int k)
	{
		bits[k >>> 3] |= (1 << (k & 7));
	}

	public final void moveBit(int from, int to)
	{
		clearBit(from);
		setBit(to);
	}

	public final boolean getBit(int k)
	{
		if ((bits[k >>> 3] & (1 << (k & 7))) != 0)
		{
			return true; 
		}
		else
		{
			return false;
		} 
	}

	public final int count()
	{
		int sum = 0;

		for (byte n : bits)
		{
			// the sign bit is tested while shifting the remaining bits out
			for (; n != 0; n <<= 1)
			{
				if (n < 0)
				{
					++sum;
				}
			}
		}

		return sum;
	}

	/**
	 * Writes the indices of the set bits into the buffer, stopping once it is full.
	 */
	public final void getSetBits(int[] buffer)
	{
		int i = 0;
		int k = 0;
		int v;
		int n;

		for (int j = 0; j < bits.length; ++j)
		{
			// & 255 reads the byte as unsigned, so the right shift reaches zero. Indices come out
			// in ascending order.
			v = bits[j] & 255;
			n = k;

			while (v != 0)
			{
				if ((v & 1) == 1)
				{
					buffer[i++] = n;
					if (i == buffer.length)
					{
						return;
					} 
				} 

				v = v >> 1;
				n++;
			} 

			k += Byte.SIZE;
		} 
	} 

	@Override
	public final int hashCode()
	{
		final int prime = 223;
		int result = 1;

		for (int k = bits.length; --k != -1;)
		{
			result = prime * (result + bits[k]);
		}

		return result;
	} 

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		if (getClass() != obj.getClass())
		{
			return false;
		}

		BitVector other = (BitVector) obj;

		if (!Arrays.equals(bits, other.bits))
		{
			return false;
		}

		return true;
	}

	@Override
	public final Object clone()
	{
		return new BitVector(this);
	} 
}
