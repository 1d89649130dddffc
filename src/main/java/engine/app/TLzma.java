/*
 * Decodes one LZMA stream with the classic 13-byte header into a caller-supplied byte array in a
 * single call. lzmaDecodeLength reads the unpacked size from that header, so callers can size the
 * output first. lzmaDecode takes the lc, lp and pb parameters from the first header byte, fills a
 * probability table with one half, and then runs a range-decoder loop until exactly that many
 * bytes are written. Each loop pass emits a literal, a single repeated byte or a copied match. The
 * small helpers supply the unsigned comparisons and adaptive probability updates used for every
 * decoded bit.
 */
package engine.app;

final class TLzma{
	static final int LZMA_RESULT_OK=0;
	static final int LZMA_RESULT_DATA_ERROR=1;
	static final int LZMA_RESULT_NOT_ENOUGH_MEM=2;
	/**
	 * Builds a little-endian int from header bytes 5 to 8, the low 32 bits of the unpacked size;
	 * the next four header bytes are not read.
	 */
	static int lzmaDecodeLength(final byte b[], final int offset)
	{
		return ((b[offset+5]&255) << 0) | ((b[offset+6]&255) << 8)
				| ((b[offset+7]&255) << 16) | ((b[offset+8]&255) << 24);
	}
	/**
	 * Returns LZMA_RESULT_OK, or LZMA_RESULT_DATA_ERROR for null buffers, a properties byte of 225
	 * or more, an output too small for the declared size, or a distance reaching before the start
	 * of the output.
	 */
	static int lzmaDecode(final byte inbuff[], int inoffset, final byte outbuff[], int outoffset){
		if(inbuff==null || outbuff==null)
			return LZMA_RESULT_DATA_ERROR;
		//probability from dictionary
		short[] probs;
		//properties
		final int lc,lp,pb;
		{
			int i;
			// The properties byte packs (pb*5+lp)*9+lc, so for example 0x5D = 93 gives d=10, lc=3,
			// pb=2 and lp=0.
			final int c = (inbuff[inoffset] & 0xFF);
			if(c >= 9*5*5)
				return LZMA_RESULT_DATA_ERROR;
			final int d = c / 9;
			lc = c % 9;
			pb = d / 5;
			lp = d % 5;
			// The shift binds looser than the addition, so this is 1846 + 768*2^(lc+lp); with lc=3
			// and lp=0 that is 7990 entries: 31 full 256-entry blocks, then 54 remaining entries
			// filled by the step below.
			int numProbs = Literal+LitSize*(1<<lc+lp);
			probs = new short[numProbs];
			//probs buffer init
			for(i = numProbs>>>8; i-->0;)
				System.arraycopy(dictionary_init_buffer, 0, probs, i<<8, dictionary_init_buffer.length);
			if((i=numProbs - ((numProbs>>>8)<<8))>0)
				System.arraycopy(dictionary_init_buffer, 0, probs, numProbs - i, i < dictionary_init_buffer.length?i:dictionary_init_buffer.length);
		}
		//unpacked size
		final int outSize = lzmaDecodeLength(inbuff, inoffset);
		// The whole unpacked size must fit after outoffset, so no later write can run past the
		// output array.
		if(outSize>outbuff.length-outoffset)
			return LZMA_RESULT_DATA_ERROR;
		//skip properties, dictionary size and unpacked size
		inoffset+=13;
		//decode
		final int output=outoffset;
		// state runs from 0 to 11 and records recent packet kinds; rep0 to rep3 are the last four
		// match distances, where a distance of 1 means the byte just written.
		int state = 0,
				rep0 = 1, rep1 = 1, rep2 = 1, rep3 = 1,
				len = 0,j;
		byte previousByte = 0;
		final int posStateMask = (1 << pb) - 1,
				litStateMask = (1 << lp) - 1;
		//read range & code, the first byte of the coder stream is skipped
		int range=-1,
				code=(inbuff[inoffset+1] & 0xFF)<<24 | (inbuff[inoffset+2] & 0xFF)<<16
				| (inbuff[inoffset+3] & 0xFF)<<8 | (inbuff[inoffset+4] & 0xFF);
		// Skips the 5 coder bytes already folded into code; the loop condition counts bytes
		// written so far against outSize.
		for(inoffset+=5; outoffset-output < outSize; ){//nowPos
			int index, numBits1, prob, bound, limit, offset;
			final int posState = (outoffset-output) & posStateMask;
			index =  0 + posState;
			prob = IsMatch + (state<<kNumPosBitsMax) + index;
			// Normalization, repeated before every bit: once the top byte of range is zero, both
			// registers shift left and take in one input byte, so range stays at or above 2^24 and
			// bound keeps its precision.
			if ((range & kTopMask) == 0x00) {
				range = (range << 8);
				code = (code << 8) | (inbuff[inoffset] & 0xFF);
				inoffset++;
			}
			// A bit is 0 when code is below range scaled by the 11-bit probability. The comparison
			// must be unsigned because range and code use all 32 bits.
			if (unsignedLess(code, (bound = (range>>> kNumBitModelTotalBits) * get_probs(probs, prob)))){
				range = bound;
				different(probs, prob);
				//literal
				{
					// The low lp bits of the position and the top lc bits of the previous byte
					// pick one 768-entry literal table; with lc=3, lp=0 and previous byte 0xE5
					// that is table 7, at 1846+7*768=7222.
					final int tmp = ((outoffset-output) & litStateMask) << lc;
					numBits1 = (tmp + ((previousByte & 0xFF) >>> (8 - lc)) ) * LitSize + Literal;
					j = 1;
					// After a match (state 7 or more) the literal is coded against the byte at
					// rep0: each match bit selects the 0x100 or 0x200 half of the table until a
					// decoded bit differs from it. The plain loop below then decodes the remaining
					// bits.
					if (state >= kNumLitStates){
						//decode with the byte at rep0 until the first mismatch
						int matchByte = (outbuff[outoffset - rep0] & 0xFF);
						do {
							final int bit;
							index = numBits1 + (256 + (bit = (matchByte<<=1) & 0x100)) + j;
							if ((range & kTopMask)==0) {
								range<<=8;
								code=(code<<8)|(inbuff[inoffset++]&0xFF);
							}
							if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs, index)))) {
								range = bound;
								different(probs, index);
								j = j<<1;
								if (bit != 0) {
									break;
								}
							} else {
								range -= bound;
								code -= bound;
								decrease(probs, index);
								j = (j<<1)|1;
								if (bit == 0) {
									break;
								}
							}
						}while (j < 0x100);
					}
					// Bit-tree decoding starts j at 1 and appends one bit per step, so after 8
					// bits j lies in 256..511. For example bits 01000001 give 0x141, and the byte
					// cast drops the marker bit to leave 0x41.
					while (j < 0x100) {
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						index = numBits1 + j;
						if(unsignedLess(code, (bound = (range>>> kNumBitModelTotalBits)*get_probs(probs, index)))){
							range = bound;
							different(probs, index);
							j = j<<1;
						}else {
							range -= bound;  
							code -= bound; 
							decrease(probs, index);
							j = (j<<1)|1;
						}
					}
					previousByte = (byte) j;
				}
				outbuff[outoffset++] = previousByte;
				// State after a literal: 0 to 3 become 0, 4 to 9 drop by 3, and 10 or 11 drop by
				// 6.
				if (state < 4){
					state = 0;
				}else{
					final int i;
					if(state<10)i=3;else i=6;
					state -= i;
				}
			}else {
				range -= bound;
				code -= bound;
				decrease(probs, prob);
				prob = IsRep + state;
				if ((range & kTopMask)==0) {
					range<<=8;
					code=(code<<8)|(inbuff[inoffset++]&0xFF);
				}
				if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,prob)))) {
					range = bound;
					different(probs, prob);
					rep3 = rep2;rep2 = rep1;rep1 = rep0;
					// A new match sets state 0 or 3 here; the distance step below adds
					// kNumLitStates, giving 7 or 10.
					j = state < 7?0:3;
					state = j;
					prob = LenCoder;
				}else {
					range -= bound;
					code -= bound;
					decrease(probs, prob);
					prob = IsRepG0 + state;
					if ((range & kTopMask)==0) {
						range<<=8;code=(code<<8)|(inbuff[inoffset++]&0xFF);
					}
					if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,prob)))) {
						range = bound;
						different(probs, prob);
						index =  (state<<kNumPosBitsMax) + posState;
						prob = IsRep0Long + index;
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,prob)))) {
							range = bound;
							different(probs, prob);
							//short rep: a single byte from rep0
							if (rep0 <= 0 || rep0 > outoffset - output)
								return LZMA_RESULT_DATA_ERROR;
							// A single byte from rep0 gives state 9 after a literal or 11 after a
							// match, and it skips the length and distance steps.
							state = state < 7?9:11;
							previousByte = (byte) (outbuff[outoffset-rep0] & 0xFF);
							outbuff[outoffset++] = previousByte;
							continue;
						}else {
							range -= bound;
							code -= bound;
							decrease(probs, prob);
						}
					}else {
						range -= bound;
						code -= bound;
						decrease(probs, prob);
						prob = IsRepG1 + state;
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,prob)))) {
							range = bound;
							different(probs, prob);
							//distance = rep1;
							final int i = rep1;
							rep1 = rep0;
							rep0 = i;
						}else {
							range -= bound;
							code -= bound;
							decrease(probs, prob);
							prob = IsRepG2 + state;
							if ((range & kTopMask)==0) {
								range<<=8;
								code=(code<<8)|(inbuff[inoffset++]&0xFF);
							}
							if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,prob)))) {
								range = bound;
								different(probs, prob);
								//distance = rep2;
								final int i = rep2;
								rep2 = rep1;
								rep1 = rep0;
								rep0 = i;
							}else {
								range -= bound;
								code -= bound;
								decrease(probs, prob);
								//distance = rep3;
								final int i = rep3;
								rep3 = rep2;
								rep2 = rep1;
								rep1 = rep0;
								rep0 = i;
							}
						}
					}
					// Repeat matches get state 8 or 11 and read their length from a second length
					// coder, so new and repeat lengths adapt separately.
					state = state < 7?8:11;
					prob = RepLenCoder;
				}
				//length
				{
					final int numBits;
					// One choice bit picks the low tree (3 bits per posState, lengths 0 to 7). A
					// second choice bit picks the mid tree (8 to 15) or else the shared 8-bit high
					// tree (16 to 271).
					int LenState = prob + LenChoice;
					if ((range & kTopMask)==0) {
						range<<=8;
						code=(code<<8)|(inbuff[inoffset++]&0xFF);
					}

					if (unsignedLess(code, (bound = (range>>> kNumBitModelTotalBits)*get_probs(probs,LenState)))) {
						range = bound;
						different(probs, LenState);
						LenState = prob + LenLow + (posState<< kLenNumLowBits);
						numBits = kLenNumLowBits;
						offset = 0;
					}else {
						range -= bound;
						code -= bound;
						decrease(probs, LenState);
						LenState = prob + LenChoice2;
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						if (unsignedLess(code, (bound = (range>>> kNumBitModelTotalBits)*get_probs(probs,LenState)))) {
							range = bound;
							different(probs, LenState);
							LenState = prob + LenMid + (posState << kLenNumMidBits);
							numBits = kLenNumMidBits;
							offset = kLenNumLowSymbols;
						}else {
							range -= bound;
							code -= bound;
							decrease(probs, LenState);
							LenState = prob + LenHigh;
							numBits = kLenNumHighBits;
							offset = kLenNumLowSymbols+kLenNumMidSymbols;
						}
					}
					limit = numBits;
					j = 1;
					for(;;)
					{
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,(LenState + j))))) {
							range = bound;
							different(probs, (LenState + j));
							j = j + j;
						}else {
							range -= bound;
							code -= bound;
							decrease(probs, (LenState + j));
							j = j + j+1;
						}
						if (--limit==0)
							break;
					}
					// Removes the marker bit and adds the range base; for example mid-tree bits
					// 101 give j=13 and len=13-8+8=13, which becomes 15 bytes once kMatchMinLen is
					// added.
					len = j-(1<<numBits)+offset;
				}
				//distance of a new match
				if (state < 4){
					// Only new matches have state below 4 here. The slot tree is chosen by the
					// length before kMatchMinLen, capped at 3, so short matches use their own slot
					// statistics.
					final int posSlot;
					state += kNumLitStates;
					prob = PosSlot + ((len < kNumLenToPosStates ? len : kNumLenToPosStates - 1) << kNumPosSlotBits);
					limit = kNumPosSlotBits;
					j = 1;
					for(;;)
					{
						if ((range & kTopMask)==0) {
							range<<=8;
							code=(code<<8)|(inbuff[inoffset++]&0xFF);
						}
						if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,(prob + j))))) {
							range = bound;
							different(probs, (prob + j));
							j<<=1;
						}else {
							range -= bound;
							code -= bound;
							decrease(probs, (prob + j));
							j=(j+j)+1;
						}
						if (--limit == 0) {
							j-=(1<<kNumPosSlotBits);
							break;
						}
					}
					posSlot = j;
					if(posSlot>=kStartPosModelIndex){
						// Slots 0 to 3 are the distance itself. Higher slots give base (2|lowbit)
						// shifted left by slot/2-1 bits: posSlot=9 gives base 24 plus 3 more bits,
						// so distances 25 to 32 after the increment.
						int numDirectBits=(posSlot>>>1)-1;
						
						rep0 = (2 | (posSlot & 1));
						if (posSlot < kEndPosModelIndex) {
								rep0<<=numDirectBits;
								prob = rep0 + SpecPos - posSlot - 1;
						}else{
								// For slots 14 and above, all but the last four extra bits use a
								// fixed probability of one half: range is halved and the bit is 1
								// when code is at least range. The last four bits come from the
								// Align tree.
								numDirectBits -= kNumAlignBits;
								//bits with fixed probability
								do {
									if ((range & kTopMask)==0) {
											range<<=8;
											code=(code<<8)|(inbuff[inoffset++]&0xFF);
									}
									range = (range>>>1);
									rep0=(rep0 << 1);
									if(unsignedCompare(code ,range)){
											code -= range;
											rep0|=1;
									}
								}while(--numDirectBits != 0);
								prob=Align;
								rep0 <<= kNumAlignBits;
								numDirectBits = kNumAlignBits;
						}
						//reverse bit tree
						limit = 1;
						offset = 1;
						do {
							index=prob+offset;
							if ((range & kTopMask)==0) {
									range<<=8;
									code=(code<<8)|(inbuff[inoffset++]&0xFF);
							}
							if (unsignedLess(code, (bound = (range>>>kNumBitModelTotalBits)*get_probs(probs,index)))) {
									range = bound;
									different(probs, index);
									offset <<= 1;
							}else{
									range -= bound;
									code -= bound;
									decrease(probs, index);
									offset = (offset<<1) + 1;
									rep0|=limit;
							}
							limit = (limit<<1);
						}while(--numDirectBits!=0);
					}else{
							rep0 = posSlot;
					}
					// Turns the zero-based value into a distance where 1 refers to the previous
					// output byte.
					rep0++;
				}
				len += kMatchMinLen;
				if (rep0 <= 0 || rep0 > outoffset - output)
					return LZMA_RESULT_DATA_ERROR;
				// Cuts the match at the declared end, so a stream whose last match overshoots
				// still stops at outSize.
				if (len > outSize - (outoffset - output))
					len = outSize - (outoffset - output);
				index = outoffset-rep0;
				// The byte-by-byte forward copy is needed because source and target may overlap:
				// rep0=1 with len=5 repeats the previous byte five times.
				for(j = 0;j < len;j++)
					outbuff[outoffset + j] = (byte) (outbuff[index + j] & 0xFF);
				outoffset += len;
				previousByte = (byte) (outbuff[(outoffset-1)] & 0xFF);
			}
		}
		if ((range & kTopMask)==0) {
			range<<=8;
			code=(code<<8)|(inbuff[inoffset++]&0xFF);
		}
		return LZMA_RESULT_OK;
	}//LzmaDecode
	
	//Constants
	private static final int 
	kNumMoveBits=5,
	
	kNumBitModelTotalBits=11,
	kBitModelTotal=(1 << kNumBitModelTotalBits),
	
	kTopMask = (0xFFFFFFFF << 24);
	/**
	 * States below this value mean the previous packet was a literal.
	 */
	private static final short kNumLitStates			= 7;
	private static final short kNumPosBitsMax			= 4;
	private static final short kStartPosModelIndex			= 4;
	private static final short kEndPosModelIndex			=	14;
	private static final short kNumPosSlotBits			=	6;
	private static final short kNumLenToPosStates		=	4;
	
	private static final short kNumAlignBits				=	4;
	
	private static final short kMatchMinLen = 2;
	
	private static final short kLenNumLowBits = 3;
	private static final short kLenNumLowSymbols = (1 << kLenNumLowBits);
	private static final short kLenNumMidBits = 3;
	private static final short kLenNumMidSymbols = (1 << kLenNumMidBits);
	private static final short kLenNumHighBits = 8;
	private static final short  kLenNumHighSymbols = (1 << kLenNumHighBits);
	
	//offsets into the probability array
	private static final int IsMatch = 0,
			IsRep = 192,
			IsRepG0 = 204,
			IsRepG1 = 216,
			IsRepG2 = 228,
			IsRep0Long = 240,
			PosSlot = 432,
			SpecPos = 688,
			Align = 802,
			LenCoder = 818,
			RepLenCoder = 1332,
			Literal = 1846;
	
	//offsets inside a length coder
	private static final int LenChoice = 0,
			LenChoice2 = 1,
			LenLow = 2,
			LenMid = 130,
			LenHigh = 258;
	
	/**
	 * Each literal context holds three 256-entry trees: the plain one and the two match-bit
	 * halves.
	 */
	private static final int LitSize = 0x300;
	
	/**
	 * Flipping the sign bit maps unsigned order onto signed order, so 0xFFFFFFFF compares above 1.
	 */
	private static boolean unsignedCompare(final int x, final int y){
		return (x^0x80000000)>=(y^0x80000000);
	}
	private static boolean unsignedLess(final int x, final int y){
		return (x^0x80000000)<(y^0x80000000);
	}
	/**
	 * Masks the short so the 0 to 2048 probability reads as unsigned.
	 */
	private static int get_probs(final short[] inst, final int offset){
		return inst[offset]&0XFFFF;
	}
	//moves the probability towards bit 0
	private static void different(final short[] inst, final int offset){
		// Adds 1/32 of the distance to 2048, so a probability of 1024 becomes 1056 after a 0 bit.
		inst[offset] += (kBitModelTotal - get_probs(inst,offset))>>>kNumMoveBits;
	}
	//moves the probability towards bit 1
	private static void decrease(final short[] inst, final int offset){
		// Subtracts 1/32 of the value, so 1024 becomes 992 after a 1 bit.
		inst[offset] -= get_probs(inst,offset)>>>kNumMoveBits;
	}
	/**
	 * A 256-entry block of 1024, which is one half on the 11-bit scale, copied block by block to
	 * initialize every probability.
	 */
	private static final short[] dictionary_init_buffer= new short[kLenNumHighSymbols];//LZMA_PROBS_SIZE = 0x0100
	static{
		for (int i = 0; i < kLenNumHighSymbols; i++) {
			dictionary_init_buffer[i] = (short) (kBitModelTotal >> 1);//1024
		}
	}
}
